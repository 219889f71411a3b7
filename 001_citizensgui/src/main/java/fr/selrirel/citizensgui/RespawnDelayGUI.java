/*
 * Builds a paged 54-slot chest menu of clock items named 0 to 9999 for choosing an NPC's respawn
 * delay. The constructor fills the shared number list, draws page 1 and opens it. setItems fills
 * up to 45 clock slots, blanks slots 45 to 52 and adds the paging papers. click either turns the
 * page or stores the clicked clock's number as the NPC's persistent respawn delay and opens
 * CitizenGUI.
 */
package fr.selrirel.citizensgui;

import java.util.ArrayList;
import java.util.List;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RespawnDelayGUI implements GUI{
	Inventory inv;
	int page;
	private static final List<Integer> numbers = new ArrayList<>();
	/**
	 * The list is static and shared by every menu, so clearing before refilling keeps it at
	 * exactly 10000 entries when the menu is reopened.
	 */
	public static void getintList() {
		numbers.clear();
		for(int i = 0; i < 10000; i++) {
			numbers.add(i);
		}
	}
	
	
	@Override
	public Inventory getInventory() {
		return inv;
	}
	
	public void itemMenu(int i) {
		Material material = XMaterial.CLOCK.parseMaterial(true);
		ItemStack clock = new ItemStack(material);
		ItemMeta clockMeta = clock.getItemMeta();
		clock.setAmount(1);
		clockMeta.setDisplayName(i + "");
		clock.setItemMeta(clockMeta);
		inv.addItem(clock);
	}
	
	public void itemPage() {
		if (page > 1) {
		      ItemStack last = new ItemStack(Material.PAPER);
		      ItemMeta lastmeta = last.getItemMeta();
		      last.setAmount(1);
		      lastmeta.setDisplayName("Last Page");
		      ArrayList<String> lore = new ArrayList<>();
		      lore.add("Current Page: " + page);
		      lastmeta.setLore(lore);
		      last.setItemMeta(lastmeta);
		      inv.setItem(45, last);
		}
		ItemStack item = new ItemStack(Material.PAPER);
		ItemMeta meta = item.getItemMeta();
		item.setAmount(1);
		meta.setDisplayName("Next Page");
	    ArrayList<String> lore = new ArrayList<>();
	    lore.add("Current Page: " + page);
	    meta.setLore(lore);
	    item.setItemMeta(meta);
	    inv.setItem(53, item);
	}
	
	public void setItems() {
		inv.clear();
		// Page p starts at index (p - 1) * 45; page 3 shows clocks 90 to 134, and page 223 shows
		// only 9990 to 9999.
		if(numbers.size() > ((page - 1) * 45)) {
			int count = 0;
			for (int i = ((page - 1) * 45); i < numbers.size(); i++)
			{
				itemMenu(numbers.get(i));
				count++;
				if (count == 45)
				{
					break;
				}
			}
		}
		for (int slot = 45; slot < 53; slot++)
		{
			inv.setItem(slot, CitizensListGUI.blank);
		}
		itemPage();
	}

	@SuppressWarnings("deprecation")
	public RespawnDelayGUI(Player p, NPC npc) {
		// The title carries the NPC id, which click parses back to find the NPC.
		inv = Bukkit.createInventory(this, 54, npc.getId() + "");
		page = 1;
		getintList();
		setItems();
		p.openInventory(inv);
	}
	
	@Override
	public void click(Player p, int slot, ItemStack item) {
		// Slot 53 always advances; past page 223 only the bottom row is drawn.
		if (slot == 53) {
		       page += 1;
		       setItems();
	    } else if ((slot == 45) && (page != 1)) {
		       page -= 1;
		       setItems();
	    } else if ((slot != 45) && (slot != 53) && (slot != 46) && (slot != 47) && (slot != 48) && (slot != 49) && (slot != 50) && (slot != 51) && (slot != 52)) {
	    	  // the inventory title holds the NPC id
	    	  String title = p.getOpenInventory().getTitle();
	   	      int id = Integer.parseInt(title);
	   	      NPC npc = CitizensAPI.getNPCRegistry().getById(id);
	   	      final String name = item.getItemMeta().getDisplayName();
	   	      // Clock names are plain integers set by itemMenu, so they parse directly as the
	   	      // delay.
	   	      int delay = Integer.parseInt(name);
	   	      npc.data().setPersistent("respawn-delay", delay);
	   	      new CitizenGUI(p, npc);
	    }
		
	}

}
