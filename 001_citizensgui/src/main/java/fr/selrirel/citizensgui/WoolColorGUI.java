/*
 * Shows each DyeColor as a named wool item in an 18-slot inventory titled with the NPC id, and a
 * click applies the chosen color to that NPC's WoolColor trait, then opens ExtraGUI. The
 * constructor sorts the colors, fills the inventory through setItems and opens it; click later
 * reads back the page field and the title.
 */
package fr.selrirel.citizensgui;

import java.util.Arrays;
import java.util.List;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.trait.WoolColor;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class WoolColorGUI implements GUI {
	@Override
	public Inventory getInventory() {
		return this.inv;
	}
	Inventory inv;
	int page;
	List<DyeColor> types = Arrays.asList(DyeColor.values());
	public WoolColorGUI(Player p, NPC npc) {
		// Names are compared, so items appear alphabetically.
		types.sort((types1, types2) -> types1.name().compareTo(types2.name()));
		// the inventory title carries the NPC id, read back in click()
		inv = Bukkit.createInventory(this, 18, npc.getId()+"");
		page = 1;
		setItems();
		p.openInventory(inv);
	}
	
	/**
	 * The display name is the enum name, which click() turns back into a DyeColor with valueOf.
	 */
	public void itempermat(String s, int i) {
		XMaterial mat = XMaterial.WoolColorItem(types.get(i));
	        ItemStack is = mat.parseItem();
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(s);
		im.addItemFlags(ItemFlag.values());
		is.setItemMeta(im);
		inv.addItem(is);
	}
	
	public void setItems() {
		inv.clear();
		// Page p starts at index (p-1)*45, so page 2 starts at 45; a start past the list leaves
		// the cleared inventory empty.
		if (types.size() > (page - 1) * 45) {
			for (int i = (page - 1) * 45; i < types.size(); i++) {
				itempermat(types.get(i)+"",i);
			}
		} else {
			return;
		}		
		
	}

	@Override
	public void click(Player p, int slot, ItemStack item) {

		// Slot 53 moves forward and 45 moves back except on page 1, while slots 46 to 52 do
		// nothing.
		if (slot == 53) {
			page = page + 1;
			setItems();
			return;
		} else if (slot == 45 && page != 1) {
			page = page - 1;
			setItems();
			return;
		} else if (slot == 45 || slot == 53 || slot == 46 || slot == 47 || slot == 48 || slot == 49 || slot == 50 || slot == 51 || slot == 52) {
			return;
		} else {
			String s2=p.getOpenInventory().getTitle();
			// This parse depends on the title holding only the NPC id.
			int i=Integer.parseInt(s2);
			NPC npc= CitizensAPI.getNPCRegistry().getById(i);
			String s = item.getItemMeta().getDisplayName();
			DyeColor dc=DyeColor.valueOf(s);
			npc.getTrait(WoolColor.class).setColor(dc);
			new ExtraGUI(p,npc);
		} 
	
		}

}
