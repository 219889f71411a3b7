/*
 * Lets a player set an NPC's Sentinel reach from a paged 54-slot menu of numbered iron bars. The
 * constructor stores the calling menu's page, trait and inventory, builds this inventory with
 * itself as holder, draws page 1 and opens it. Clicks on slot 45 or 53 move the page and call
 * setItems again. A click on a value slot stores that value as reach and reopens SentinelGUI with
 * the stored state.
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

public class SentinelReachGUI implements GUI{

	Inventory inv;
	@Override
	public Inventory getInventory() {
		return this.inv;
	}
	
	Inventory previousInv;
	
	/**
	 * previousPage and previousInv only pass through this menu so SentinelGUI can be rebuilt where
	 * the player left it.
	 */
	int page, previousPage;
	NPC npc;
	Trait trait;
	
	SentinelTrait sentinel;
	
	public SentinelReachGUI(Player player, NPC npc, int previousPage, Trait trait, Inventory previousInv) {
		this.previousPage = previousPage;
		this.npc = npc;
		this.trait = trait;
		this.previousInv = previousInv;
		
		inv = Bukkit.createInventory(this, 54, String.valueOf(npc.getId()));
		
		sentinel = npc.getTrait(SentinelTrait.class);
		page = 1;
		setItems();
		
		player.openInventory(inv);
	}
	
	private void setItems()
	{
		inv.clear();
		int count = 0;
		// Each page covers 45 consecutive values starting at (page-1)*45, so page 2 shows 45
		// through 89. Only whole numbers are ever offered.
		for (int i = (((page - 1) * 45)); i < (((page - 1) * 45) + 45); i++) {
			Main.addItem(inv, XMaterial.IRON_BARS.parseItem(), String.valueOf(i));
			count++;
			if (count == 45)
				break;
		}
		for (int i = 45; i < 53; i++) {
			inv.setItem(i, CitizensListGUI.blank);
		}
		
		Main.itemPage(inv, page);
	}
	
	@Override
	public void click(Player player, int slot, ItemStack item, ClickType click) {
		switch (slot)
		{
			case 45:
			{
				if(page == 1)
					return;
				
				// shift-left skips 10 pages, shift-right 100
				switch (click)
				{
					case SHIFT_LEFT:
					{
						// Shift-left moves back 10 pages only from page 11 or above, and
						// shift-right moves back 100 only from page 101 or above. Otherwise the
						// page stays as it is.
						if (page <= 10)
							break;
						page = page - 10;
						break;
					}
					case SHIFT_RIGHT:
					{
						if (page <= 100)
							break;
						page = page - 100;
						break;
					}
					default:
						page--;
				}
				setItems();
				return;
			}
			case 53:
			{
				switch (click)
				{
					case SHIFT_LEFT:
					{
						// There is no upper limit, so each click here only makes page larger.
						page = page + 10;
						break;
					}
					case SHIFT_RIGHT:
					{
						page = page + 100;
						break;
					}
					default:
						page++;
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
			{
				break;
			}
			default:
			{
				// the item's display name holds the chosen value
				String s = item.getItemMeta().getDisplayName();
				// The name is read as a double because reach is a double field, so "12" becomes
				// 12.0.
				double i = Double.parseDouble(s);
				sentinel.reach = i;
				
				new SentinelGUI(player, npc, previousPage, trait, previousInv);
				break;
			}
		}
	}

}
