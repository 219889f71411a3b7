/*
 * Lists every villager profession, sorted by name, as emerald items in an 18-slot menu. A click
 * sets that profession on the NPC's profession trait and reopens the villager menu with the same
 * page, trait and previous inventory.
 */
package fr.selrirel.citizensgui.villager;

import fr.selrirel.citizensgui.Main;
import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import java.util.Arrays;
import java.util.List;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.trait.VillagerProfession;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class VillagerProfessionGUI implements GUI{

	Inventory inv;

	Inventory previousInv;

	/**
	 * Fixed-size list view over a fresh values() array, which can still be sorted in place.
	 */
	List<Villager.Profession> types = Arrays.asList(Villager.Profession.values());

	NPC npc;

	int page;
	Trait trait;
	
	@Override
	public Inventory getInventory() {
		return inv;
	}

	public VillagerProfessionGUI(Player p, NPC npc, int page, Trait trait, Inventory previousInv) {

		this.npc = npc;
		this.page = page;
		this.trait = trait;
		this.previousInv = previousInv;

		// Alphabetical order of the constant names decides the order in which the items are added.
		types.sort((types1, types2) -> types1.name().compareTo(types2.name()));

		inv = Bukkit.createInventory(this, 18, npc.getId()+"");

		setItems();
		p.openInventory(inv);
		
	}

	public void setItems() {

		inv.clear();

		for (int i = 0; i < types.size(); i++) {
			
			Main.addItem(inv, XMaterial.EMERALD.parseItem(), types.get(i)+"");

		}
		
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		switch(slot) {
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
		default:

			// Each item's display name is its constant's name, so valueOf maps the clicked item
			// back to its profession; only slots 46 to 52 skip this.
			String s = item.getItemMeta().getDisplayName();
			Villager.Profession pr = Villager.Profession.valueOf(s);
			npc.getTrait(VillagerProfession.class).setProfession(pr);
			new VillagerGUI(p, npc, page, trait, previousInv);
		break;
		}
	}
}
