/*
 * Lets a player set a Sentinel NPC's attack rate from a paged menu of whole numbers, 45 per page
 * starting at (page-1)*45. Slot 53 moves forward by 1, 10 or 100 pages for a plain, shift-left or
 * shift-right click. Slot 45 moves back in the same steps but never goes below page 1. A click on
 * any slot outside 45 to 53 stores the number and returns to SentinelGUI.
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

public class SentinelAttackRateGUI implements GUI {
	Inventory inv;
	Inventory previousInv;
	int page;
	int previousPage;
	NPC npc;
	Trait trait;
	SentinelTrait sentinel;

	@Override
	public Inventory getInventory() {
		return inv;
	}

	@SuppressWarnings("deprecation")
	public SentinelAttackRateGUI(Player p, NPC npc, int previousPage, Trait trait, Inventory previousInv) {
		this.previousPage = previousPage;
		this.npc = npc;
		this.trait = trait;
		this.previousInv = previousInv;
		inv = Bukkit.createInventory(this, 54, npc.getId() + "");
		sentinel = npc.getTrait(SentinelTrait.class);
		page = 1;
		setItems();

		p.openInventory(inv);
	}

	private void setItems() {
		inv.clear();

		int count = 0;

		// Page 2 gives numbers 45 to 89, each shown with its number as the label.
		for (int i = (page - 1) * 45; i < (page - 1) * 45 + 45; i++) {
			Main.addItem(inv, XMaterial.IRON_SWORD.parseItem(), i + "");

			if (++count == 45)
				break;
		}


		for (int slot = 45; slot < 53; slot++) {
			inv.setItem(slot, CitizensListGUI.blank);
		}

		Main.itemPage(inv, page);
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {

		switch (slot) {
		case(45):
			// Page 1 has nothing before it, so a back click there is ignored without a redraw.
			if (page != 1) {
				// Shift-clicks move by ten or a hundred pages
				switch (click) {
				case SHIFT_LEFT:
					if (page > 10)
						page -= 10;
					break;
				case SHIFT_RIGHT:
					if (page > 100)
						page -= 100;
					break;
				default:
					page--;
					break;
				}
				setItems();
			}
			break;

		case(53):
			switch (click) {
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
			break;

		case(46):
		case(47):
		case(48):
		case(49):
		case(50):
		case(51):
		case(52):
			break;
		
		default:
			String s = item.getItemMeta().getDisplayName();
			// Parsed as an int rather than a double, unlike the armor and chase range menus.
			int i = Integer.parseInt(s);
			sentinel.attackRate = i;
			new SentinelGUI(p, npc, previousPage, trait, previousInv);
			break;
		}
	}
}
