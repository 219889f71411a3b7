/*
 * Lets a player set a llama NPC's strength by clicking one of the numbered eggs in a 54-slot menu,
 * then reopens LlamaGUI. setItems draws the numbers for the current page, the filler row and the
 * page buttons via Main.itemPage. click either moves between pages and redraws, or parses the
 * clicked number into LlamaTrait.setStrength.
 */
package fr.selrirel.citizensgui.llama;

import fr.selrirel.citizensgui.CitizensListGUI;
import fr.selrirel.citizensgui.Main;
import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.trait.versioned.LlamaTrait;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class LlamaStrengthGUI implements GUI {

	NPC npc;
	Inventory inv;
	Inventory previousInv;
	int page;
	int previousPage;
	LlamaTrait lt;
	Trait trait;
	
	public LlamaStrengthGUI(Player p, NPC npc, int previousPage, Trait trait, Inventory previousInv) {
			this.npc = npc;
			inv = Bukkit.createInventory(this, 54, npc.getId()+"");
			this.previousPage = previousPage;
			this.trait = trait;
			this.previousInv = previousInv;
			lt = npc.getTrait(LlamaTrait.class);
			page = 1;
			setItems();
			p.openInventory(inv);
	}

	private void setItems() {
		inv.clear();
		int count = 0;
		// a llama's strength goes from 1 to 5
		for(int i = (page-1)*45 + 1; i <= 5; i++) {
			Main.addItem(inv, XMaterial.LLAMA_SPAWN_EGG.parseItem(), i+"");
			count++;
			if(count == 45) break;
		}
		for(int i = 45; i < 53; i++) {
			inv.setItem(i, CitizensListGUI.blank);
		}
		Main.itemPage(inv, page);
	}
	
	@Override
	public Inventory getInventory() {
		return inv;
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		switch(slot){
		case 45:
			if(page != 1) {
				// Shift-left goes back 10 pages only when past page 10, and shift-right 100 only
				// when past page 100; otherwise the page stays the same but the menu is still
				// redrawn.
				switch(click) {
					case SHIFT_LEFT:
						if(page>10) {
							page-=10;
						}break;
					case SHIFT_RIGHT:
						if(page>100) {
							page-=100;
						}
							break;
					default:
						page--;
						break;
				}
				setItems();
				break;
			}
		case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 51:
			case 52:
			break;
		case 53:
				// Next has no upper limit, so it always advances and redraws.
				switch(click) {
					case SHIFT_LEFT:
						page+=10;
						break;
					case SHIFT_RIGHT:
						page+=100;
						break;
					default:
						page++;
						break;
				}
				setItems();
				break;
			default:
				// Integer.parseInt throws NumberFormatException if the display name is not a plain
				// number.
				String s = item.getItemMeta().getDisplayName();
				lt.setStrength(Integer.parseInt(s));
				new LlamaGUI(p, npc, previousPage, trait, previousInv);
				break;
		}	
	}
}
