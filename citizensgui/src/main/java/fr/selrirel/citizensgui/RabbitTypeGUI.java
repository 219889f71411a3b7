/*
 * Shows each rabbit type as a spawn egg in a 9-slot chest view, ordered by name, and sets the
 * clicked one on the NPC's RabbitType trait. The constructor sorts the types, fills the view
 * through setItems and itempermat, and opens it. click maps the egg's display name back to a type,
 * applies it and reopens CitizenGUI with the page, trait and inventory passed in.
 */
package fr.selrirel.citizensgui;

import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import java.util.Arrays;
import java.util.List;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.trait.RabbitType;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.entity.Rabbit;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class RabbitTypeGUI implements GUI{
    Inventory inv;
    Inventory previousInv;
    List<Rabbit.Type> types = Arrays.asList(Rabbit.Type.values());
    NPC npc;
    /**
     * The caller's page, not one of this view; it is only passed back to CitizenGUI.
     */
    int page;
    Trait trait;

    public Inventory getInventory() {
        return this.inv;
    }

    public RabbitTypeGUI(final Player p, final NPC npc, final int page, final Trait trait, final Inventory previousInv) {
        this.page = page;
        this.npc = npc;
        this.trait = trait;
        this.previousInv = previousInv;
        // Sorting works on the list over the fresh array from values(), so the enum's own order is
        // untouched.
        this.types.sort((first, second) -> first.name().compareTo(second.name()));
        this.inv = Bukkit.createInventory(this, 9, String.valueOf(npc.getId()));
        this.setItems();
        p.openInventory(this.inv);
    }

    /**
     * i is ignored; Main.addItem decides where each egg goes.
     */
    public void itempermat(final String s, final int i) {
        Main.addItem(this.inv, XMaterial.RABBIT_SPAWN_EGG.parseItem(), s);
    }

    public void setItems() {
        this.inv.clear();
        for (int i = 0; i < this.types.size(); ++i) {
            this.itempermat(this.types.get(i) + "", i);
        }
    }

    public void click(final Player p, final int slot, final ItemStack it, final ClickType click) {
        switch (slot) {
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53: {
                break;
            }
            default: {
                // Slots 45 to 53 were filtered out above; the name is the type's string form from
                // setItems, so valueOf recovers it.
                final String s = it.getItemMeta().getDisplayName();
                final Rabbit.Type type = Rabbit.Type.valueOf(s);
                this.npc.getTrait(RabbitType.class).setType(type);
                new CitizenGUI(p, this.npc, this.page, this.trait, this.previousInv);
                break;
            }
        }
    }
}
