/*
 * Lets a player set an NPC's wool colour from an 18-slot menu with one wool item per DyeColor, in
 * alphabetical order of the constant names. Each item's display name is the colour's string form.
 * A click reads that name back with DyeColor.valueOf, sets the NPC's WoolColor trait, and opens a
 * CitizenGUI with the page, trait and previous inventory given to the constructor.
 */
package fr.selrirel.citizensgui;

import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.trait.WoolColor;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class WoolColorGUI implements GUI {

	Inventory inv;
	Inventory previousInv;
	List<DyeColor> types = Arrays.asList(DyeColor.values());
	NPC npc;
	int page;
	Trait trait;

	public WoolColorGUI(Player p, NPC npc, int page, Trait trait, Inventory previousInv) {
		this.page = page;
		this.npc = npc;
		this.trait = trait;
		this.previousInv = previousInv;
		
		// The list is sorted before setItems runs, so the menu is in name order rather than
		// declaration order.
		types.sort(new Comparator<DyeColor>() {
			@Override
			public int compare(DyeColor types1, DyeColor types2) {
				return types1.name().compareTo(types2.name());
			}
		});
		
		inv = Bukkit.createInventory(this, 18, npc.getId() + "");

		setItems();

		p.openInventory(inv);
	}

	@Override
	public Inventory getInventory() {
		return inv;
	}

	/**
	 * Builds the wool item for types.get(i) with display name s; inv.addItem puts it in the first
	 * free slot, so the slot order follows the list.
	 */
	public void itempermat(String s, int i) {
		XMaterial mat = XMaterial.WoolColorItem(types.get(i));
		ItemStack it = mat.parseItem();
		ItemMeta im = it.getItemMeta();
		im.setDisplayName(s);
		// Adding every ItemFlag hides all of the item's extra tooltip lines.
		im.addItemFlags(ItemFlag.values());
		it.setItemMeta(im);
		inv.addItem(it);
	}

	public void setItems() {
		inv.clear();
		for (int i = 0; i < types.size(); i++) {
			// The display name must be the constant's name for DyeColor.valueOf in click to find
			// the colour again.
			itempermat(types.get(i) + "", i);
		}
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		switch (slot) {

		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 51:
		case 52:
			break;

		default:
			String s = item.getItemMeta().getDisplayName();

			DyeColor dc = DyeColor.valueOf(s);

			npc.getTrait(WoolColor.class).setColor(dc);

			// The page given to the constructor is passed back unchanged.
			new CitizenGUI(p, npc, page, trait, previousInv);
			break;
		}
	}

}
