/*
 * Lists the integers from Main.getIntegerList as redstone items, 45 per page, and sets the clicked
 * value as the Sentinel trait's healRate before reopening SentinelGUI with the parent page, trait
 * and inventory. The bottom-row slots 45 and 53 change the page, and slots 46 to 52 do nothing.
 * The inventory is created with this object as its holder and titled with the NPC id.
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

public class SentinelHealRateGUI implements GUI {

	Inventory inv;
	Inventory parentInventory;
	int page;
	int parentPage;

	@Override
	public Inventory getInventory() {
		return inv;
	}

	final List<Integer> integers = Main.getIntegerList();
	NPC npc;
	Trait trait;
	SentinelTrait sentinel;

	public SentinelHealRateGUI(Player player, NPC npc, int parentPage, Trait trait, Inventory parentInventory) {
		this.parentPage = parentPage;
		this.npc = npc;
		this.trait = trait;
		this.parentInventory = parentInventory;
		inv = Bukkit.createInventory(this, 54, "" + this.npc.getId());
		sentinel = npc.getTrait(SentinelTrait.class);
		page = 1;
		setItems();
		player.openInventory(inv);
	}

	private void setItems() {
		inv.clear();
		// The start index is (page-1)*45. For example, page 1 covers indices 0 to 44, and count
		// caps each page at 45 items.
		if (integers.size() > (page - 1) * 45) {
			int count = 0;
			for (int i = (page - 1) * 45; i < integers.size(); i++) {
				// This text is what click later parses, so it must remain the bare integer.
				Main.addItem(inv, XMaterial.REDSTONE.parseItem(), "" + integers.get(i));
				count++;
				if (count == 45) {
					break;
				}
			}
		}
		// Slots 45 to 52 get the shared blank filler. Main.itemPage runs after the loop, so it
		// acts on the filled row.
		for (int i = 45; i < 53; i++) {
			inv.setItem(i, CitizensListGUI.blank);
		}
		Main.itemPage(inv, page);
	}

	@Override
	public void click(Player player, int slot, ItemStack item, ClickType click) {
		switch (slot) {
		case 45:
			// When already on page 1, execution falls through to the break and nothing changes.
			if (page != 1) {
				page--;
				setItems();
				return;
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
			page++;
			setItems();
			return;
		default:
			String s = item.getItemMeta().getDisplayName();
			// Throws NumberFormatException if the clicked item's name is not an integer.
			int i = Integer.parseInt(s);
			sentinel.healRate = i;
			new SentinelGUI(player, npc, parentPage, trait, parentInventory);
			break;
		}
	}

}
