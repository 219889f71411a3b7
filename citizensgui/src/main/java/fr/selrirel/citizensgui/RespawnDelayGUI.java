/*
 * Offers respawn delays as a paged grid of 45 numbered items per page, and stores the chosen
 * number on the NPC. The constructor builds a 54-slot inventory, fills it through setItems and
 * opens it. Clicks on slots 45 and 53 move between pages and redraw with setItems. Any other slot
 * saves the delay and hands the player back to CitizenGUI with the page, trait and inventory this
 * menu was opened from.
 */
package fr.selrirel.citizensgui;

import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class RespawnDelayGUI implements GUI {

	Inventory inv;

	@Override
	public Inventory getInventory() {
		return inv;
	}

	Inventory previousInv;
	int page;
	int previousPage;
	NPC npc;
	Trait trait;

	public void setItems() {
		inv.clear();

		int count = 0;
        // Page p covers delays (p-1)*45 to (p-1)*45+44, so page 3 shows 90 to 134; the label given
        // to each item is the number that click later parses back as the delay.
        for (int i = (page - 1) * 45; i < (page - 1) * 45 + 45; i++) {
            Main.addItem(inv, XMaterial.TOTEM_OF_UNDYING.parseItem(), i + "");
            count++;
            if (count == 45) {
                break;
            }
        }
        for (int i = 45; i < 53; i++) {
            inv.setItem(i, CitizensListGUI.blank);
        }
        Main.itemPage(inv, page);
	}

	public RespawnDelayGUI(Player p, NPC npc, int previousPage, Trait trait, Inventory previousInv) {
		this.previousPage = previousPage;
		this.npc = npc;
		this.trait = trait;
		this.previousInv = previousInv;
		this.inv = Bukkit.createInventory(this, 54, npc.getId() + "");
		this.page = 1;
		setItems();
		p.openInventory(inv);
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		switch (slot) {
		case 45:
			if (page != 1) {
				switch (click) {
				case SHIFT_LEFT:
					// A shift jump back only happens when it keeps the page at 1 or above: page 11
					// goes to 1, but page 10 stays put.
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
				setItems();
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
		default:
			String s = item.getItemMeta().getDisplayName();
			int delay = Integer.parseInt(s);
			npc.data().setPersistent("respawn-delay", delay);
			new CitizenGUI(p, npc, previousPage, trait, previousInv);
			break;
		}
	}

}
