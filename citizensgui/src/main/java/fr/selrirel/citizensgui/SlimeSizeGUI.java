/*
 * Lets a player pick a slime NPC's size from a paged 54-slot menu of the values 1 to 255,
 * forty-five per page. The constructor fills the list, draws page one and opens the menu. The
 * click handler either changes the page and redraws, or sets the chosen size and opens a
 * CitizenGUI with the saved page, trait and previous inventory.
 */
package fr.selrirel.citizensgui;

import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import java.util.ArrayList;
import java.util.List;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.trait.SlimeSize;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SlimeSizeGUI implements GUI {

	NPC npc;
	Inventory inv;
	Inventory previousInv;
	int page, previousPage;
	/**
	 * Filled once by the constructor, so index i holds size i + 1.
	 */
	List<Integer> sizes = new ArrayList<Integer>();
	SlimeSize slimeSize;
	Trait trait;

	public SlimeSizeGUI(Player p, NPC npc, int previousPage, Trait trait, Inventory previousInv) {
		this.npc = npc;
		inv = Bukkit.createInventory(this, 54, npc.getId() + "");
		this.previousPage = previousPage;
		this.trait = trait;
		this.previousInv = previousInv;

		slimeSize = npc.getTrait(SlimeSize.class);

		for (int i = 1; i < 256; i++) {
			sizes.add(i);
		}
		page = 1;

		setItems();
		p.openInventory(inv);
	}

	private void setItems() {
		inv.clear();
		// Page p starts at index (p - 1) * 45; page 6 starts at 225 and shows only sizes 226 to
		// 255, while page 7 fails this test and shows no sizes.
		if (sizes.size() > (page - 1) * 45) {
			int count = 0;
			for (int i = (page - 1) * 45; i < sizes.size(); i++) {
				Main.addItem(inv, XMaterial.SLIME_BLOCK.parseItem(), sizes.get(i) + "");
				count++;
				if (count == 45)
					break;
			}
		}
		// Only slots 45 to 52 get the filler item; slot 53 is left for Main.itemPage.
		for (int slot = 45; slot < 53; slot++) {
			inv.setItem(slot, CitizensListGUI.blank);
		}

		Main.itemPage(inv, page);
	}

	@Override
	public Inventory getInventory() {
		return inv;
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		switch (slot) {
		case 45:
			if (page != 1) {
				page--;
				setItems();
			}
			break;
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
			// Any other slot is taken as a size item, and its display name is parsed as the
			// number.
			String s = item.getItemMeta().getDisplayName();

			slimeSize.setSize(Integer.parseInt(s));

			new CitizenGUI(p, npc, previousPage, trait, previousInv);

			break;
		}
	}

}
