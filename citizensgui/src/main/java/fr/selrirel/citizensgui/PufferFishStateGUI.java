/*
 * Lets a player pick a pufferfish puff state as an integer from numbered pages in a 54-slot view
 * and applies it through the NPC's PufferFishTrait. No list backs the entries: setItems writes the
 * 45 consecutive integers that belong to the current page, so every page number has entries. click
 * moves back or forward by 1, 10 or 100 pages depending on the click type. It can also parse a
 * clicked number, set the puff state and return to CitizenGUI with the stored previous page, trait
 * and inventory.
 */
package fr.selrirel.citizensgui;

import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.trait.versioned.PufferFishTrait;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PufferFishStateGUI implements GUI{
    NPC npc;
    Inventory inv;
    Inventory previousInv;
    int page;
    int previousPage;
    PufferFishTrait pft;
    Trait trait;

    public PufferFishStateGUI(final Player p, final NPC npc, final int previousPage, final Trait trait, final Inventory previousInv) {
        this.npc = npc;
        this.inv = Bukkit.createInventory(this, 54, String.valueOf(npc.getId()));
        this.previousPage = previousPage;
        this.trait = trait;
        this.previousInv = previousInv;
        this.pft = npc.getTrait(PufferFishTrait.class);
        this.page = 1;
        this.setItems();
        p.openInventory(this.inv);
    }

    private void setItems() {
        this.inv.clear();
        int count = 0;
        // Page p shows (p-1)*45 through (p-1)*45+44; page 3, for example, shows 90 to 134.
        for (int i = (this.page - 1) * 45; i < (this.page - 1) * 45 + 45; ++i) {
            Main.addItem(this.inv, XMaterial.PUFFERFISH.parseItem(), i + "");
            if (++count == 45) {
                break;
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

    public void click(final Player p, final int slot, final ItemStack item, final ClickType click) {
        switch (slot) {
            case 45: {
                if (this.page != 1) {
                    // shift-left jumps 10 pages, shift-right 100 pages
                    switch (click) {
                        case SHIFT_LEFT: {
                            // The jump happens only when page stays at 1 or more. On page 15 a
                            // shift-left click goes to 5, while on page 7 the page stays at 7,
                            // though setItems still redraws.
                            if (this.page > 10) {
                                this.page -= 10;
                                break;
                            }
                            break;
                        }
                        case SHIFT_RIGHT: {
                            if (this.page > 100) {
                                this.page -= 100;
                                break;
                            }
                            break;
                        }
                        default: {
                            --this.page;
                            break;
                        }
                    }
                    this.setItems();
                }
                break;
            }
            case 53: {
                // Forward moves have no limit, since the entries come from the page number and not
                // from a list.
                switch (click) {
                    case SHIFT_LEFT: {
                        this.page += 10;
                        break;
                    }
                    case SHIFT_RIGHT: {
                        this.page += 100;
                        break;
                    }
                    default: {
                        ++this.page;
                        break;
                    }
                }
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
                final String s = item.getItemMeta().getDisplayName();
                // The name is the number written by setItems, so parseInt yields the puff state.
                pft.setPuffState(Integer.parseInt(s));
                new CitizenGUI(p, this.npc, this.previousPage, this.trait, this.previousInv);
                break;
            }
        }
    }
}
