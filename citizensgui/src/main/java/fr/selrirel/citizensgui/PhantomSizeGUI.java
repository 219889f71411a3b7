/*
 * Lets a player pick a phantom size from 1 to 255 across pages of a 54-slot view and applies it
 * through the NPC's PhantomTrait. The constructor builds the size list, draws page 1 and opens the
 * view. setItems lays out 45 sizes per page above a blank bottom row and leaves the page buttons
 * to Main.itemPage. click changes page from slots 45 and 53, or parses the clicked name as an
 * integer, sets the size and returns to CitizenGUI.
 */
package fr.selrirel.citizensgui;

import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import java.util.ArrayList;
import java.util.List;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.trait.versioned.PhantomTrait;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PhantomSizeGUI implements GUI{
    NPC npc;
    Inventory inv;
    Inventory previousInv;
    int page;
    int previousPage;
    List<Integer> sizes = new ArrayList<Integer>();
    PhantomTrait pt;
    Trait trait;

    public PhantomSizeGUI(final Player p, final NPC npc, final int previousPage, final Trait trait, final Inventory previousInv) {
        this.npc = npc;
        this.inv = Bukkit.createInventory(this, 54, String.valueOf(npc.getId()));
        this.previousPage = previousPage;
        this.trait = trait;
        this.previousInv = previousInv;
        this.pt = npc.getTrait(PhantomTrait.class);
        // This makes 255 entries, so pages 1 to 5 hold 45 each and page 6 holds sizes 226 to 255.
        for (int i = 1; i < 256; i++) {
            this.sizes.add(i);
        }
        this.page = 1;
        this.setItems();
        p.openInventory(this.inv);
    }
    private void setItems() {
        this.inv.clear();
        // Beyond page 6 the start index (page-1)*45 is 270 or more, past the 255 entries, so only
        // the bottom row is drawn.
        if (this.sizes.size() > (this.page - 1) * 45) {
            int count = 0;
            for (int i = (this.page - 1) * 45; i < this.sizes.size(); ++i) {
                Main.addItem(this.inv, XMaterial.PHANTOM_MEMBRANE.parseItem(), this.sizes.get(i) + "");
                if (++count == 45) {
                    break;
                }
            }
        }
        for (int k = 45; k < 53; ++k) {
            this.inv.setItem(k, CitizensListGUI.blank);
        }
        Main.itemPage(this.inv, this.page);
    }

    @Override
    public Inventory getInventory() {
        return this.inv;
    }

    @Override
    public void click(Player p, int slot, ItemStack item, ClickType click) {
        switch (slot) {
            case 45: {
                if (this.page != 1) {
                    --this.page;
                    this.setItems();
                }
                break;
            }
            case 53: {
                // Unlike slot 45, this has no upper bound; page keeps rising, and setItems handles
                // pages past the list.
                ++this.page;
                this.setItems();
                break;
            }
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52: {
                break;
            }
            default: {
                String s = item.getItemMeta().getDisplayName();
                // The name is the number setItems wrote, so parseInt gives the size directly.
                pt.setSize(Integer.parseInt(s));
                new CitizenGUI(p, this.npc, this.previousPage, this.trait, this.previousInv);
                break;
            }
        }
    }
}
