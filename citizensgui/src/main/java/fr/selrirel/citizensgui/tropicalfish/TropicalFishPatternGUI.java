/*
 * Offers every TropicalFish.Pattern in a paged 54-slot chest and, when one is clicked, stores it
 * as the NPC's tropical fish pattern and reopens TropicalFishGUI. setItems lays out the current
 * page and calls itemPage for the navigation buttons. click either shifts the page and lays it out
 * again, or applies the pick. The NPC's TropicalFishTrait is looked up once in the constructor and
 * reused for the write.
 */
package fr.selrirel.citizensgui.tropicalfish;

import fr.selrirel.citizensgui.CitizensListGUI;
import fr.selrirel.citizensgui.Main;
import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import java.util.Arrays;
import java.util.List;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.trait.versioned.TropicalFishTrait;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.entity.TropicalFish;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class TropicalFishPatternGUI implements GUI {
 
	Inventory inv;
	Inventory previousInv;
	NPC npc;
	Trait trait;
	int page;
	int previousPage;
	/**
	 * Pattern constants in declaration order; the 12 patterns all fit on page 1.
	 */
	List<TropicalFish.Pattern> types = Arrays.asList(TropicalFish.Pattern.values());
	TropicalFishTrait tft;
	
 
	public TropicalFishPatternGUI(Player p, NPC npc, int previousPage, Trait trait, Inventory previousInv) {
		this.npc = npc;
		// The 54 slots give five rows for 45 entries plus a control row at slots 45 to 53.
		this.inv = Bukkit.createInventory(this, 54, "" + npc.getId());
		
	    this.previousPage = previousPage;
	    this.trait = trait;
	    this.previousInv = previousInv;
	    this.tft = npc.getTrait(TropicalFishTrait.class);
		
		this.page = 1;
		
		setItems();
		
		p.openInventory(inv);
	}
 
	private void setItems() {
        this.inv.clear();
        if (this.types.size() > (this.page - 1) * 45) {
            // Page 1 starts at index 0. With 12 patterns the loop adds all 12 and stops when i
            // reaches the list size, before count reaches 45.
            int i = ((page - 1) * 45);
            int count = 0;
            while (i < this.types.size()) {
            	Main.addItem(inv, XMaterial.TROPICAL_FISH.parseItem(), "" + types.get(i));
            	count += 1;
            	if (count == 45) {
            		break;
            	}
            	i += 1;
            }
        }
        // Blanks slots 45 to 52. itemPage then overwrites slot 45 on later pages and places Next
        // Page in slot 53 when needed.
        for (int i = 45; i < 53; i += 1) {
            inv.setItem(i, CitizensListGUI.blank);
        }
        itemPage();
    }
 
	public void itemPage() {
        if (this.page > 1) {
        	Main.createItem(inv, 45, XMaterial.PAPER.parseItem(), "Last Page", "§6Current Page: §a" + this.page, "§6Number of Patterns can be selected: §a" + types.size());
        }
 
        // Next Page needs at least page * 45 patterns; 12 >= 45 fails, so page 1 shows none.
        if (this.types.size() >= this.page * 45) {
        	Main.createItem(inv, 53, XMaterial.PAPER.parseItem(), "Next Page", "§6Current Page: §a" + this.page, "§6Number of Patterns can be selected: §a" + types.size());
        }
    }
 
    @Override
    public Inventory getInventory() {
        return inv;
    }
 
	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
        switch (slot) {
        case 45:
                // The page never drops below 1, so the start index (page - 1) * 45 stays
                // non-negative.
                if (this.page != 1){
                        this.page = this.page - 1;
                        this.setItems();
                }
                break;
        case 46: break;
        case 47: break;
        case 48: break;
        case 49: break;
        case 50: break;
        case 51: break;
        case 52: break;
        case 53:
                if (this.types.size() >= this.page * 45){
                        this.page = this.page + 1;
                        this.setItems();
                }
                break;
        default:
        	// The clicked label is turned back into a Pattern with valueOf, so the names written
        	// in setItems must remain exact constant names. The parent menu is then reopened with
        	// the values it passed in.
        	String s = item.getItemMeta().getDisplayName();
			tft.setPattern(TropicalFish.Pattern.valueOf(s));
			new TropicalFishGUI(p, npc, previousPage, trait, previousInv);
			break;
		}
	}
}
