/*
 * Lets a player set the NPC's LookClose range by picking a numbered player-head item, 45 per page
 * in a 54-slot menu, then returns to CitizenGUI with the page it came from. Page n offers ranges
 * (n-1)*45 through (n-1)*45+44, so page 1 shows 0-44. Slots 45 and 53 step the page back or
 * forward by one, by ten with shift-left, or by a hundred with shift-right, and each change
 * redraws the menu through setItems.
 */
package fr.selrirel.citizensgui;

import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.trait.LookClose;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class LookCloseRangeGUI implements GUI {

    Inventory inv;

    Inventory previousInv;

    NPC npc;

    int page;

    int previousPage;

    Trait trait;

    @Override
    public Inventory getInventory() {
        return this.inv;
    }

    public LookCloseRangeGUI(Player p, NPC npc, int previousPage, Trait trait, Inventory previousInv) {
        this.previousPage = previousPage;
        this.npc = npc;
        this.trait = trait;
        this.previousInv = previousInv;
        this.inv = Bukkit.createInventory(this, 54, npc.getId() + "");
        this.page = 1;
        setItems();
        p.openInventory(this.inv);
    }

    private void setItems() {
        this.inv.clear();
        int count = 0;
        // Each item's display name is the range number itself, which click later parses back into
        // an int.
        for(int i = (page - 1) * 45; i < (page - 1) * 45 + 45; i++) {
            Main.addItem(inv, XMaterial.PLAYER_HEAD.parseItem(), i + "");
            count++;
            if(count == 45) break;
        }

        // Slots 45-52 are blanked, and Main.itemPage then places the page controls for the current
        // page.
        for(int i = 45; i < 53; i++) {
            this.inv.setItem(i, CitizensListGUI.blank);
        }

        Main.itemPage(inv, page);
    }

    @Override
    public void click(Player p, int i, ItemStack item, ClickType click) {
        switch(i) {
            case 45:
                if(page != 1) {
                    switch(click) {
                        // A shift step back applies only when page is greater than the step, so
                        // page stays at least 1; for example, shift-left on page 10 leaves it at
                        // 10 but still redraws.
                        case SHIFT_LEFT:
                            if(page > 10) page-=10;
                            break;
                        case SHIFT_RIGHT:
                            if(page > 100) page-=100;
                            break;
                        default:
                            page--;
                    }
                    setItems();
                }
                return;
            case 53:
                // Moving forward has no upper bound: shift-right on page 3 gives page 103, which
                // shows ranges 4590-4634.
                switch(click) {
                    case SHIFT_LEFT:
                        page+=10;
                        break;
                    case SHIFT_RIGHT:
                        page+=100;
                        break;
                    default:
                        page++;
                }
                setItems();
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

        String s = item.getItemMeta().getDisplayName();

        // The display name is parsed with Integer.parseInt, so only the numbered items yield a
        // range.
        int r = Integer.parseInt(s);

        npc.getTrait(LookClose.class).setRange(r);

        new CitizenGUI(p, npc, previousPage, trait, previousInv);

    }
}
