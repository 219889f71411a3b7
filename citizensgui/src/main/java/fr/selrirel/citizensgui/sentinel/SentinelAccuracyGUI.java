/*
 * Lets a player pick a Sentinel NPC's accuracy from a paged 54-slot menu. The constructor refills
 * the shared value list, draws page 1 and opens the menu. click uses slots 45 and 53 to change
 * page and ignores slots 46 to 52. Any other slot has its item's display name parsed into
 * sentinel.accuracy, and then a SentinelGUI opens with the stored return data.
 */
package fr.selrirel.citizensgui.sentinel;

import fr.selrirel.citizensgui.CitizensListGUI;
import fr.selrirel.citizensgui.Main;
import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import java.util.ArrayList;
import java.util.List;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.mcmonkey.sentinel.SentinelTrait;

public class SentinelAccuracyGUI implements GUI {
	Inventory inv;
	Inventory previousInv;
	int page;
	int previousPage;
	NPC npc;
	/**
	 * Static, so every instance shares it; fillAccuracyValues clears it before refilling, so
	 * opening the menu again never duplicates entries.
	 */
	private static final List<Double> accuracyValues = new ArrayList<>();
	Trait trait;
	SentinelTrait sentinel;

	@Override
	public Inventory getInventory() {
		return inv;
	}

	// Fills the list with 0.0, 0.2, 0.4, 0.6 and 0.8
	public static void fillAccuracyValues() {
		accuracyValues.clear();
		for (double i = 0; i < 5; i += 1) {
			accuracyValues.add(i / 5);
		}
	}

	@SuppressWarnings("deprecation")
	public SentinelAccuracyGUI(Player p, NPC npc, int previousPage, Trait trait, Inventory previousInv) {
		this.previousPage = previousPage;
		this.npc = npc;
		this.trait = trait;
		this.previousInv = previousInv;
		inv = Bukkit.createInventory(this, 54, npc.getId() + "");
		sentinel = npc.getTrait(SentinelTrait.class);
		page = 1;
		fillAccuracyValues();
		setItems();

		p.openInventory(inv);
	}

	private void setItems() {
		inv.clear();

		// Page n starts at index (n-1)*45, so with five values only page 1 lists items, because
		// page 2 starts at 45.
		if (accuracyValues.size() > (page - 1) * 45) {

			int count = 0;

			for (int i = (page - 1) * 45; i < accuracyValues.size(); i++) {
				Main.addItem(inv, XMaterial.BOW.parseItem(), accuracyValues.get(i) + "");

				if (++count == 45)
					break;
			}
		}


		// Covers slots 45 to 52 only; click treats 45 and 53 as page buttons.
		for (int slot = 45; slot < 53; slot++) {
			inv.setItem(slot, CitizensListGUI.blank);
		}

		Main.itemPage(inv, page);
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {

		switch (slot) {
		case(45):
			if (page != 1) {
				page--;
				setItems();
			}
			break;

		case(53):
			page++;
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
			double i = Double.parseDouble(s);
			sentinel.accuracy = i;
			new SentinelGUI(p, npc, previousPage, trait, previousInv);
			break;
		}
	}
}
