/*
 * Lets a player choose the damage of an NPC's Sentinel trait from a paged 54-slot chest menu in
 * which each diamond sword stands for a value from Main.getDoubleList. setItems redraws the
 * current page each time the page changes. A value click ends the menu by writing sentinel.damage
 * and opening SentinelGUI with the stored return data.
 */
package fr.selrirel.citizensgui;

import fr.selrirel.citizensgui.sentinel.SentinelGUI;
import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import java.util.List;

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
	int page;
	int returnPage;
	final List<Double> doubleValues = Main.getDoubleList();
	NPC npc;
	Trait trait;
	SentinelTrait sentinel;
	@Override
	public Inventory getInventory() {
		return inv;
	}
	public SentinelDamageGUI(Player player, NPC npc, int returnPage, Trait trait, Inventory parentInv) {
		this.returnPage = returnPage;
		this.npc = npc;
		this.trait = trait;
		this.parentInv = parentInv;
		inv = Bukkit.createInventory(this, 54, ""+npc.getId());
		sentinel = npc.getTrait(SentinelTrait.class);
		page = 1;
		setItems();
		player.openInventory(inv);
		}
	private void setItems() {
		
		inv.clear();
		// Shows values from list index (page-1)*45 onward, and the count caps a page at 45 values;
		// for example, page 2 shows indices 45 to 89.
		if (doubleValues.size() > ((page-1)*45)) {
			int count = 0;
			for (int i = ((page-1)*45); i < doubleValues.size(); i++) {
				Main.addItem(inv, XMaterial.DIAMOND_SWORD.parseItem(), doubleValues.get(i)+"");
				if (++count == 45) {
					break;
				}
			}
		}
		for (int i = 45; i < 53; i++) {
			inv.setItem(i, CitizensListGUI.blank);
		}
		Main.itemPage(inv, page);
		
	}

	@Override
	public void click(Player player, int slot, ItemStack item, ClickType click) {
		String s;
		double i;

		switch(slot) {
		case 45:
			// On page 1 the back slot does nothing, so the page never drops below 1.
			if (page != 1) {
				page--;
				setItems();
			}
			break;
		// filler slots of the bottom row
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 51:
		case 52:
			break;
		case 53:
			page++;
			setItems();
			break;
		default:
			s = item.getItemMeta().getDisplayName();
			i = Double.parseDouble(s);
			sentinel.damage = i;
			new SentinelGUI(player, npc, returnPage, trait, parentInv);
		}
	}
}
