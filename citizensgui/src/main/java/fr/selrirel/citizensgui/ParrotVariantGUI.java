/*
 * Lets a player choose a parrot variant for an NPC from a paged 54-slot chest view and applies it
 * through the NPC's ParrotTrait. The constructor starts at page 1, draws through setItems and
 * opens the view. setItems lays out up to 45 parrot eggs above a blank bottom row, and itemPage
 * adds Last Page and Next Page papers at slots 45 and 53. click pages from those slots or converts
 * a clicked egg's name into a variant, then reopens CitizenGUI.
 */
package fr.selrirel.citizensgui;

import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import java.util.Arrays;
import java.util.List;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.trait.versioned.ParrotTrait;

import org.bukkit.Bukkit;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ParrotVariantGUI implements GUI{
    Inventory inv;
    /**
     * Together with trait and previousPage, this is only kept so CitizenGUI can be rebuilt after a
     * choice.
     */
    Inventory previousInv;
    NPC npc;
    Trait trait;
    int page;
    int previousPage;
    List<Parrot.Variant> types = Arrays.asList(Parrot.Variant.values());
    ParrotTrait pt;
    public ParrotVariantGUI(final Player p, final NPC npc, final int previousPage, final Trait trait, final Inventory previousInv) {
        this.npc = npc;
        this.inv = Bukkit.createInventory(this, 54, String.valueOf(npc.getId()));
        this.previousPage = previousPage;
        this.trait = trait;
        this.previousInv = previousInv;
        pt = npc.getTrait(ParrotTrait.class);
        this.page = 1;
        this.setItems();
        p.openInventory(this.inv);
    }

    private void setItems() {
        this.inv.clear();
        // Page p starts at index (p-1)*45; once that start is past the list, the loop is skipped.
        // For example, with 50 entries page 2 draws indices 45 to 49.
        if (types.size() > (this.page - 1) * 45) {
            int count = 0;
            for (int i = (this.page - 1) * 45; i < this.types.size(); ++i) {
                Main.addItem(this.inv, XMaterial.PARROT_SPAWN_EGG.parseItem(), this.types.get(i) + "");
                if (++count == 45) {
                    break;
                }
            }
        }
        for (int k = 45; k < 53; ++k) {
            this.inv.setItem(k, CitizensListGUI.blank);
        }
        this.itemPage();
    }

    public void itemPage() {
        // Last Page only exists past page 1, matching click's refusal to go below page 1.
        if (this.page > 1) {
            Main.createItem(this.inv, 45, XMaterial.PAPER.parseItem(), "Last Page", "§6Current Page: §a" + this.page, "§6Number of Cat Types can be selected: §a" + this.types.size());
        }
        if (this.types.size() >= this.page * 45) {
            Main.createItem(this.inv, 53, XMaterial.PAPER.parseItem(), "Next Page", "§6Current Page: §a" + this.page, "§6Number of Cat Types can be selected: §a" + this.types.size());
        }
    }

    public Inventory getInventory() {
        return this.inv;
    }

    public void click(final Player p, final int slot, final ItemStack item, final ClickType click) {
        switch (slot) {
            case 45: {
                if (this.page != 1) {
                    --this.page;
                    this.setItems();
                }
                break;
            }
            case 53: {
                // The same size test as in itemPage, so a click here only advances when the Next
                // Page button was drawn.
                if (this.types.size() >= this.page * 45) {
                    ++this.page;
                    this.setItems();
                }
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
                // The display name is the variant's string form written by setItems, which valueOf
                // turns back into the constant.
                String s = item.getItemMeta().getDisplayName();
                pt.setVariant(Parrot.Variant.valueOf(s));
                new CitizenGUI(p, this.npc, this.previousPage, this.trait, this.previousInv);
                break;
            }
        }
    }
}
