/*
 * Shows a 54-slot picker of villager levels, each an item named by its number, and stores the
 * clicked level on the NPC's villager trait before reopening the villager menu. Slots 45 and 53
 * move a page counter that starts at 1, and slots 46 to 52 ignore clicks.
 */
package fr.selrirel.citizensgui.villager;

import fr.selrirel.citizensgui.CitizensListGUI;
import fr.selrirel.citizensgui.Main;
import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.trait.versioned.VillagerTrait;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class VillagerLevelGUI implements GUI{
	
	NPC npc;
	Inventory inv;
	Inventory previousInv;
	int page;
	/**
	 * Page the villager menu was opened from, passed back unchanged when that menu is reopened;
	 * page is this picker's own page.
	 */
	int previousPage;
	VillagerTrait vt;
	Trait trait;

	public VillagerLevelGUI(Player p, NPC npc, int previousPage, Trait trait, Inventory previousInv) {
		
		this.npc = npc;
		
		inv = Bukkit.createInventory(this, 54, npc.getId()+"");
		
		this.previousPage = previousPage;
		this.trait = trait;
		this.previousInv = previousInv;
		this.vt = npc.getTrait(VillagerTrait.class);
		
		page = 1;
		setItems();
		
		p.openInventory(inv);
		
	}
	
	private void setItems() {
		
		inv.clear();
		// Each page starts at level (page-1)*45+1. On page 1 that gives levels 1 to 5; from page 2
		// the start is 46, so the loop adds nothing.
		int count = 0;
		
		// a villager's level goes from 1 to 5
		for (int i = (page-1)*45 + 1; i <= 5; i++) {
			
			Main.addItem(inv, XMaterial.BEE_NEST.parseItem(), i+"");
			
			if (++count == 45) break;

		}
		
		// Slots 45 to 52 get the shared blank item, and slot 53 is not touched here.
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
			if (page == 1) break;

			switch (click) {
			case SHIFT_LEFT:
				// Shift-left goes back ten pages only when the page is above 10, and shift-right
				// goes back a hundred only above page 100; otherwise the page is kept.
				if (page > 10) {
					page -= 10;
				}
			break;
			case SHIFT_RIGHT:
				if (page > 100) {
					page -= 100;
				}
			break;
			default :
				page--;
			break;
		}
			setItems();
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
			// The display name is the level number written by setItems, so parseInt turns it back
			// into the level.
			String s = item.getItemMeta().getDisplayName();
			vt.setLevel(Integer.parseInt(s));
			new VillagerGUI(p, npc, previousPage, trait, previousInv);
		break;
		}
	}

}
