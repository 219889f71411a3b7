/*
 * Lets a player make an NPC adult or baby from a nine-slot menu, then reopens the NPC's CitizenGUI
 * with the page, trait and previous inventory this menu was given, so the caller's place in its
 * menus carries through unchanged.
 */
package fr.selrirel.citizensgui;

import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.trait.Age;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class AgeGUI implements GUI {

    Inventory inv;

    Inventory previousInv;

    NPC npc;

    int page;

    Trait trait;

    @Override
    public Inventory getInventory() {
        return this.inv;
    }

    public AgeGUI(Player p, NPC npc, int page, Trait trait, Inventory previousInv) {
        this.page = page;
        this.npc = npc;
        this.trait = trait;
        this.previousInv = previousInv;
        // The title is the NPC's numeric id, and passing this as the holder makes the inventory's
        // holder this GUI object.
        this.inv = Bukkit.createInventory(this, 9, npc.getId()+"");
        setItems();
        p.openInventory(this.inv);
    }

    public void setItems() {
        this.inv.clear();
        Main.createItem(inv,0, XMaterial.SHEEP_SPAWN_EGG.parseItem(), "Adult");
        Main.createItem(inv,1, XMaterial.SHEEP_SPAWN_EGG.parseItem(), "Baby");
    }

    @Override
    public void click(Player p, int i, ItemStack item, ClickType click) {
        switch(i) {
            case 0:
                // Age 0 is the adult state, and the negative age set for slot 1 is the baby state;
                // clicks on any other slot do nothing and leave the menu open.
                npc.getTrait(Age.class).setAge(0);
                new CitizenGUI(p, npc, page, trait, previousInv);
                break;
            case 1:
                npc.getTrait(Age.class).setAge(-24000);
                new CitizenGUI(p, npc, page, trait, previousInv);
                break;
            default:
                break;
        }
    }
}
