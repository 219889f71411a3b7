/*
 * Lets a player pick a Sentinel NPC's damage value from a paged chest menu of numbered sword
 * items, then returns to SentinelGUI. The constructor builds and opens a 54-slot inventory, and
 * setItems draws the current page. Click either changes the page and redraws, or reads the clicked
 * item's name as the new damage. parentPage, trait and parentInv are carried through so they can
 * be handed back to SentinelGUI.
 */
package fr.selrirel.citizensgui.sentinel;

import fr.selrirel.citizensgui.CitizensListGUI;
import fr.selrirel.citizensgui.Main;
import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.mcmonkey.sentinel.SentinelTrait;

public class SentinelDamageGUI implements GUI{
	
	Inventory inv;
	Inventory parentInv;
	/**
	 * Current page, starting at 1.
	 */
	int page;
	int parentPage;
	NPC npc;
	Trait trait;
	SentinelTrait sentinel;

	@Override
	public Inventory getInventory() {
		return inv;
	}

	public SentinelDamageGUI(Player p, NPC npc, int parentPage, Trait trait, Inventory parentInv)
    {
        this.parentPage = parentPage;
        this.npc = npc;
        this.trait = trait;
        this.parentInv = parentInv;
        // The inventory title is the NPC id, and this GUI is passed as the holder.
        inv = Bukkit.createInventory(this, 9*6, npc.getId() + "");
        sentinel = npc.getTrait(SentinelTrait.class);
        this.page = 1;
        setItems();
        p.openInventory(inv);
    }
	
	private void setItems() {
    	inv.clear();
    	int count = 0;
        // Fills slots 0-44 with consecutive numbers starting at (page-1)*45, so page 2 lists 45 to
        // 89.
        for (int i = (page-1)*45; i < (((page-1)*45)+45); i++) {
        	Main.addItem(inv, XMaterial.DIAMOND_SWORD.parseItem(), i+"");
			count++;
			if(count == 45) {
				break;
			}
        }
        // Puts the blank filler in slots 45-52; slot 53 is not covered by this loop.
        for (int slot = 45 ; slot < 53 ; slot++) {
			inv.setItem(slot, CitizensListGUI.blank);
		}
        Main.itemPage(inv, page);
    }

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		switch(slot) {
		
		case 45:
			// On page 1 the back button does nothing. Shift-left steps back 10 and shift-right
			// 100, but only when page is above that step; page 15 with shift-left gives 5, while
			// page 8 stays at 8.
			if(page != 1) {
				switch(click) {
				case SHIFT_LEFT:
					if(page > 10) {
						page -= 10;
					}
					break;
				case SHIFT_RIGHT:
					if(page > 100) {
						page -= 100;
					}
					break;
				default:
					page--;
					break;
				}
				setItems();
				return;
			}
			break;
			
		case 46:

			break;
			
		case 47:

			break;
			
		case 48:

			break;
			
		case 49:

			break;
			
		case 50:

			break;
			
		case 51:

			break;
			
		case 52:

			break;
			
		case 53:
			// Forward paging has no upper bound: shift-left adds 10, shift-right 100, and any
			// other click 1.
			switch(click) {
			case SHIFT_LEFT:
				page += 10;
				break;
			case SHIFT_RIGHT:
				page += 100;
				break;
			default:
				page++;
				break;
			}
			setItems();
			return;
			
		default:
			// Any other slot counts as a number entry, so its display name must parse as a number.
			// Clicking "12" sets damage to 12.0, then the Sentinel menu reopens.
			String s = item.getItemMeta().getDisplayName();
			double i = Double.parseDouble(s);
			sentinel.damage = i;
			new SentinelGUI(p, npc, parentPage, trait, parentInv);
			break;
		
		}
	}


}
