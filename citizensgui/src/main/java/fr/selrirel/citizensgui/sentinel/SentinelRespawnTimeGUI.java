/*
 * Lets a player pick a respawn time for an NPC's Sentinel trait from numbered clock items, 45 per
 * page, and then reopens SentinelGUI. The constructor keeps where to return to, builds a 54-slot
 * inventory titled with the NPC id, and draws page 1. After that, click either moves the page and
 * redraws through setItems, or applies the picked number and leaves.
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

public class SentinelRespawnTimeGUI implements GUI{
	/* Main variables */
	Inventory inv;
	Inventory previousInv;
	/**
	 * page is this list's own position. previousPage, previousInv and trait are only kept so they
	 * can be handed back to SentinelGUI on exit.
	 */
	int page, previousPage;
	NPC npc;
	Trait trait;
	SentinelTrait sentinel;

	public Inventory getInventory() {
		return inv;
	}

	public SentinelRespawnTimeGUI(Player p, NPC npc, int previousPage, Trait trait, Inventory previousInv) {// Sets everything up
		this.previousPage=previousPage;
		this.npc = npc;
		this.trait=trait;
		this.previousInv=previousInv;
		
		this.inv = Bukkit.createInventory(this, 54, npc.getId()+"");
		// The Sentinel trait is fetched once here, and the chosen value is later written straight
		// into its field.
		this.sentinel=npc.getTrait(SentinelTrait.class);
		this.page = 1;

		setItems();
		p.openInventory(inv);
	}
	
	private void setItems() {
		/* Clears */
		inv.clear();
		
		int count=0;
		
		// Page n shows the numbers (n-1)*45 through (n-1)*45+44, so page 1 offers 0 to 44 and page
		// 3 offers 90 to 134. Nothing caps the top value.
		for(int i = (page-1)*45; i < (page-1)*45+45; i++) {
			Main.addItem(inv, XMaterial.CLOCK.parseItem(), i+"");
			
			count++;
			if(count==45){break;}
		}
		
		// Slots 45 to 52 get the filler item before Main.itemPage is called with the current page.
		// Slot 53 is not set here.
		for (int i = 45; i < 53; i++) {
			inv.setItem(i, CitizensListGUI.blank);
		}
		
		Main.itemPage(inv, page);
	}
	
	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		switch(slot) {
			case 45:
				// Going back from page 1 is ignored. Shift-left goes back ten pages only above
				// page 10, so on page 8 it leaves the page at 8 and just redraws. Shift-right goes
				// back a hundred only above page 100. Any other click goes back one.
				if (page == 1) {}
				else {
					switch (click) {
						case SHIFT_LEFT:
							if(page > 10) {
								page=page-10;	
							}
							break;
						case SHIFT_RIGHT:
							if(page > 100) {
								page=page-100;
							}
							break;
						default:
							page=page-1;
							break;
					}

					setItems();
				}
				return;
			case 46:
				return;
			case 47:
				return;
			case 48:
				return;
			case 49:
				return;
			case 50:
				return;
			case 51:
				return;
			case 52:
				return;
			case 53:
				// Forward paging has no limit: a plain click adds 1, shift-left adds 10 and
				// shift-right adds 100.
				switch (click) {
					case SHIFT_LEFT:
						page=page+10;
						break;
					case SHIFT_RIGHT:
						page=page+100;
						break;
					default:
						page=page+1;
						break;
				}

				setItems();
				return;
			default:
				// Only slots 0 to 44 reach here, and they hold number items. The display name is
				// parsed as a double and cast to a long for respawnTime, then SentinelGUI is
				// reopened with the saved page and inventory.
				String s = item.getItemMeta().getDisplayName();
				/* Changes the respawn time */
				double i = Double.parseDouble(s);
				sentinel.respawnTime=(long)i;
				/* Returns */
				new SentinelGUI(p, npc, previousPage, trait, previousInv);
				return;
		}
	}
}
