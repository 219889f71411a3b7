/*
 * Shows every Bukkit EntityType, sorted by name, as a paged picker in a 54-slot menu; choosing one
 * changes the NPC's entity type and returns to CitizenGUI with the page it came from. Slots 0-44
 * hold up to 45 entries per page, the bottom row is filled with a blank item, and slots 45 and 53
 * become previous and next buttons when another page exists. Clicks change only page, and setItems
 * redraws everything from it.
 */
package fr.selrirel.citizensgui;

import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import java.util.Arrays;
import java.util.List;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class EntityTypeListGUI implements GUI {

    Inventory inv;

    Inventory previousInv;

    int page;

    int previousPage;

    /**
     * Arrays.asList returns a fixed-size list backed by the array from values(), which allows the
     * in-place sort in the constructor.
     */
    List<EntityType> types = Arrays.asList(EntityType.values());

    NPC npc;

    Trait trait;

    @Override
    public Inventory getInventory() { return this.inv; }

    public EntityTypeListGUI(Player p, NPC npc, int previousPage, Trait trait, Inventory previousInv) {
        this.previousPage = previousPage;
        this.npc = npc;
        this.trait = trait;
        this.previousInv = previousInv;
        types.sort((types1, types2) -> types1.name().compareTo(types2.name()));
        this.inv = Bukkit.createInventory(this, 54, npc.getId() + "");
        this.page = 1;
        setItems();
        p.openInventory(this.inv);
    }

    public void itemPage() {
        if(page > 1) {
            Main.createItem(inv, 45, XMaterial.PAPER.parseItem(), "Last Page", "§6Current Page: §a" + page, "§6Number of Entities can be selected: §a" + types.size());
        }

        // Example with 100 types: page 2 shows indices 45-89, and 100 > 90 adds a Next button; on
        // page 3, 100 > 135 fails, so no Next button appears.
        if(types.size() > page*45) {
            Main.createItem(inv, 53, XMaterial.PAPER.parseItem(), "Next Page", "§6Current Page: §a" + page, "§6Number of Entities can be selected: §a" + types.size());
        }
    }

    public void setItems() {
        this.inv.clear();
        if(types.size() > (page - 1)* 45) {
            int count = 0;
            for(int i = (page - 1) * 45; i < types.size(); i++) {
                XMaterial mat = XMaterial.mobItem(types.get(i));
                // Every entry's display name is the enum name, which click later parses; PLAYER is
                // shown as a custom skull rather than the item from mobItem.
                if(types.get(i) != EntityType.PLAYER) Main.addItem(inv, mat.parseItem(), types.get(i).name());
                else Main.addItem(inv, new ItemStack(CitizensListGUI.getCustomSkull(npc, null)), types.get(i).name());
                count++;
                if(count == 45) break;
            }
        }

        // The bottom row is blanked first, and itemPage then overwrites slots 45 and 53 with
        // buttons when they apply.
        for(int i = 45; i < 54; i++) {
            this.inv.setItem(i, CitizensListGUI.blank);
        }

        itemPage();
    }

    @Override
    public void click(Player p, int i, ItemStack item, ClickType click) {
        switch(i) {
            case 45:
                if(page != 1) {
                    page--;
                    setItems();
                }
                return;
            case 53:
                if(types.size() > page*45) {
                    page++;
                    setItems();
                }
                return;
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
                return;
        }

        // Any other slot is read as a type choice, so the display name must match an EntityType
        // constant exactly for valueOf to succeed.
        String s = item.getItemMeta().getDisplayName();

        EntityType e = EntityType.valueOf(s);

        // The type is changed and the menu left only when the NPC is spawned; otherwise the click
        // has no effect and the picker stays open.
        if(npc.isSpawned()) {
            npc.setBukkitEntityType(e);
            new CitizenGUI(p, npc, previousPage, trait, previousInv);
        }

    }
}
