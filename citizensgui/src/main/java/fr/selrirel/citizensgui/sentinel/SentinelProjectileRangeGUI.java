/*
 * Lets a player choose an NPC's Sentinel projectile range from pages of numbered arrows. setItems
 * draws the current page into a 54-slot inventory created with this object as holder and titled
 * with the NPC id. click moves the page through slots 45 and 53. A click on a numbered item parses
 * its name as a double, writes it to projectileRange and builds SentinelGUI from the previous
 * page, trait and inventory kept at construction.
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

public class SentinelProjectileRangeGUI implements GUI {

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

	public SentinelProjectileRangeGUI(Player p, NPC npc, int previousPage, Trait trait, Inventory previousInv) {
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
		for (int i = (page - 1) * 45; i < (page - 1) * 45 + 45; i++) {
			Main.addItem(inv, XMaterial.ARROW.parseItem(), i + "");
			count++;
			if (count == 45) {
				break;
			}
		}
		// Slots 45 to 52 are reset to the shared blank item before Main.itemPage is given the
		// current page.
		for (int i = 45; i < 53; i++) {
			inv.setItem(i, CitizensListGUI.blank);
		}
		Main.itemPage(inv, page);
	}

	@Override
	public void click(Player p, int slot, ItemStack it, ClickType click) {
		switch (slot) {
		case 45:
			if (page != 1) {
				switch (click) {
				case SHIFT_LEFT:
					if (page > 10) {
						page -= 10;
					}
					break;
				case SHIFT_RIGHT:
					if (page > 100) {
						page -= 100;
					}
					break;
				default:
					page--;
					break;
				}
			} else {
				break;
			}
			setItems();
			return;
		// Slots 46 to 52 fall out of the switch and do nothing.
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
			// Moving forward has no upper limit: shift-left adds 10, shift-right adds 100 and any
			// other click adds 1. So page 1 with shift-right goes to 101, whose arrows run from
			// 4500 to 4544.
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
			return;
		default:
			String s = it.getItemMeta().getDisplayName();
			double i = Double.parseDouble(s);
			// Only projectileRange changes; the chosen value depends on both the page and the slot
			// clicked.
			sentinel.projectileRange = i;
			new SentinelGUI(p, npc, previousPage, trait, previousInv);
			break;
		}
	}
}
