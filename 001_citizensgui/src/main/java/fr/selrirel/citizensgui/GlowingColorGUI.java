/*
 * Lets a player pick a ChatColor from a chest menu and stores its name as the NPC's persistent
 * glowing-color value. Colours are sorted by enum name and each is drawn as a light grey dye named
 * after its constant; a click turns that display name back into a ChatColor with valueOf. The NPC
 * id travels in the inventory title and is parsed back on click.
 */
package fr.selrirel.citizensgui;

import java.util.Arrays;
import java.util.List;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GlowingColorGUI implements GUI {
	Inventory inv;
	int page;
	/**
	 * Arrays.asList gives a fixed-size list that still allows sort, which reorders it in place.
	 */
	List<ChatColor> colors = Arrays.asList(ChatColor.values());

	@Override
	public Inventory getInventory() {
		return inv;
	}
	
	public GlowingColorGUI(Player p, NPC npc) {
		colors.sort((colors1,colors2) -> colors1.name().compareTo(colors2.name()));
		inv = Bukkit.createInventory(this, 27, npc.getId() + "");
		page = 1;
		setItems();
		p.openInventory(inv);
	}

	public void setItems() {
		inv.clear();
		// A page starts at index (page-1)*45, so page 2 starts at 45, and nothing is drawn when
		// that start is past the end of the list.
		if(colors.size() > ((page*45)-45)) {
			for(int i = (page*45)-45 ;i < colors.size(); i++) {
				XMaterial material2 = XMaterial.LIGHT_GRAY_DYE;
				ItemStack item2 = material2.parseItem();
				ItemMeta meta2 = item2.getItemMeta();
				item2.setAmount(1);
				meta2.setDisplayName(colors.get(i).name());
				item2.setItemMeta(meta2);
				// addItem fills the first free slot, so the colours appear in sorted order from
				// slot 0.
				inv.addItem(item2);
			}
		}
	}

	@Override
	public void click(Player p, int slot, ItemStack item) {
		if(slot == 53) {
			page++;
			setItems();
			return;
		}
		else if(slot == 45) {
			// The page number never drops below 1.
			if(page == 1) return;
			
			page--;
			setItems();
			return;
		}
		// Slots 45 to 53 form a control row and never pick a colour.
		if(slot == 45 || slot == 53 || slot == 46 || slot == 47 || slot ==  48 || slot == 49 || slot == 50 || slot == 51 || slot == 52 ) return;
			
			String s2 = p.getOpenInventory().getTitle();
			int i = Integer.parseInt(s2);
			NPC npc = CitizensAPI.getNPCRegistry().getById(i);
			String s = item.getItemMeta().getDisplayName();
			ChatColor e = ChatColor.valueOf(s);
			// The value is stored under glowing-color as the enum name, for example RED.
			npc.data().setPersistent("glowing-color", e.name());
			new CitizenGUI(p, npc);
	}

}
