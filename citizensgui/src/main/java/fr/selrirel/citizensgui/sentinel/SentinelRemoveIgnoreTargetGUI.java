/*
 * Shows the labels in an NPC's Sentinel ignore list as ender eyes on a paged 54-slot menu, and
 * clicking one takes it off the list. The constructor saves the calling menu's page, trait and
 * inventory, loads the labels from allIgnores, draws page 1 and opens the inventory. Slots 45 and
 * 53 step one page back or forward and redraw; a label slot removes that label and goes back to
 * SentinelGUI.
 */
package fr.selrirel.citizensgui.sentinel;

import fr.selrirel.citizensgui.CitizensListGUI;
import fr.selrirel.citizensgui.Main;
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
import org.mcmonkey.sentinel.targeting.SentinelTargetLabel;

public class SentinelRemoveIgnoreTargetGUI implements GUI{

	Inventory inv;
	@Override
	public Inventory getInventory() {
		return this.inv;
	}
	
	Inventory previousInv;
	
	int page, previousPage;
	/**
	 * labels is read from allIgnores.targets by field access, so setItems always draws that list
	 * as it currently stands.
	 */
	final List<String> labels;
	NPC npc;
	Trait trait;
	
	SentinelTrait sentinel;
	
	public SentinelRemoveIgnoreTargetGUI(Player player, NPC npc, int previousPage, Trait trait, Inventory previousInv) {
		this.previousPage = previousPage;
		this.npc = npc;
		this.trait = trait;
		this.previousInv = previousInv;
		
		inv = Bukkit.createInventory(this, 54, String.valueOf(npc.getId()));
		
		sentinel = npc.getTrait(SentinelTrait.class);
		labels = sentinel.allIgnores.targets;
		page = 1;
		setItems();
		
		player.openInventory(inv);
	}
	
	private void setItems()
	{
		inv.clear();
		int count;
		// Labels are skipped when the page's first index (page-1)*45 is at or past the list size.
		// For example, 20 labels fill page 1 only, and page 2 shows just the bottom row.
		if(labels.size() > (page - 1) * 45)
		{
			count = 0;
			for (int i = (((page - 1) * 45)); i < labels.size(); i++) {
				Main.addItem(inv, XMaterial.ENDER_EYE.parseItem(), String.valueOf(labels.get(i)));
				count++;
				if (count == 45)
					break;
			}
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
				// Clicking back on page 1 does nothing and does not redraw.
				if(page == 1)
					return;
				
				page--;
				setItems();
				return;
			}
			case 53:
			{
				page++;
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
				// The clicked label's text is rebuilt as a SentinelTargetLabel and removed from
				// allIgnores before the parent menu opens.
				String target = item.getItemMeta().getDisplayName();
				new SentinelTargetLabel(target).removeFromList(sentinel.allIgnores);
				new SentinelGUI(player, npc, previousPage, trait, previousInv);
				break;
			}
		}
	}

}
