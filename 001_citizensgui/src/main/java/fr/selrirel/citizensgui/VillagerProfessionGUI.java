/*
 * Lists villager professions as named emerald items in a 54-slot menu and applies a clicked one to
 * an NPC. The NPC id is stored as the inventory title, and click parses the open inventory's title
 * back into that id to look the NPC up in the registry. The profession is recovered from the
 * clicked item's display name, which setItems sets to the profession's string form.
 */
package fr.selrirel.citizensgui;

import java.util.Arrays;
import java.util.List;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.trait.VillagerProfession;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager.Profession;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class VillagerProfessionGUI implements GUI{
	Inventory inv;
	int page;
	List<Profession> types = Arrays.asList(Profession.values());

	@Override
	public Inventory getInventory() {
		return inv;
	}

	@SuppressWarnings("deprecation")
	public VillagerProfessionGUI(Player p, NPC npc) {
		// Sorting by constant name fixes the order in which setItems adds the emeralds.
		types.sort((types1, types2) -> types1.name().compareTo(types2.name()));
		// The title is the bare NPC id because click parses it with Integer.parseInt.
		inv = Bukkit.createInventory(this, 54, npc.getId() + "");
		page = 1;
		setItems();
		p.openInventory(inv);
	}
	
	public void setItems() {
		inv.clear();
		if(types.size() > ((page - 1) * 45)) {
			for (int i = ((page - 1) * 45); i < types.size(); i++)
			{
				Material material = XMaterial.EMERALD.parseMaterial(true);
				ItemStack emerald = new ItemStack(material);
				ItemMeta emeraldMeta = emerald.getItemMeta();
				emerald.setAmount(1);
			    emeraldMeta.setDisplayName(types.get(i) + "");
			    emerald.setItemMeta(emeraldMeta);
				inv.addItem(emerald);
			}
		}
		
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void click(Player p, int slot, ItemStack item) {
		if (slot == 53) {
		       page += 1;
		       setItems();
	    } else if ((slot == 45) && (page != 1)) {
		       page -= 1;
		       setItems();
	    } else if ((slot != 45) && (slot != 53) && (slot != 46) && (slot != 47) && (slot != 48) && (slot != 49) && (slot != 50) && (slot != 51) && (slot != 52)) {
	    	  String title = p.getOpenInventory().getTitle();
	   	      // Reads the id back from the title set in the constructor.
	   	      int id = Integer.parseInt(title);
	   	      NPC npc = CitizensAPI.getNPCRegistry().getById(id);
	   	      final String name = item.getItemMeta().getDisplayName();
	   	      // valueOf needs the display name to match a Profession constant name exactly.
	   	      Profession profession = Profession.valueOf(name);
	   	      npc.getTrait(VillagerProfession.class).setProfession(profession);
	    }
		
	}

}
