/*
 * Presents every villager type as a tropical-fish item in a 54-slot menu, 45 per page, with slots
 * 45 and 53 as previous and next buttons. setItems rebuilds the current page from the page field,
 * and itemPage adds a button only when that move is possible. click repeats the same checks before
 * changing page. Choosing a type stores it on the versioned villager trait and reopens the
 * villager menu with the page it came from.
 */
package fr.selrirel.citizensgui.villager;

import fr.selrirel.citizensgui.CitizensListGUI;
import fr.selrirel.citizensgui.Main;
import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import java.util.Arrays;
import java.util.List;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.trait.versioned.VillagerTrait;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class VillagerTypeGUI implements GUI{

	Inventory inv;

	Inventory previousInv;

	NPC npc;
	Trait trait;
	
	int page;
	int previousPage;

	/**
	 * Kept in values() order, unlike the profession list.
	 */
	List<Villager.Type> types = Arrays.asList(Villager.Type.values());
	VillagerTrait vt;

	public VillagerTypeGUI(Player p, NPC npc, int previousPage, Trait trait, Inventory previousInv) {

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
		// A page gets entries only if an index (page-1)*45 exists; otherwise only the filler and
		// buttons are drawn.
		if (types.size() > (page-1)*45) {
			int count = 0;
			
			for (int i = (page-1)*45; i < types.size(); i++) {
				
				Main.addItem(inv, XMaterial.TROPICAL_FISH.parseItem(), types.get(i)+"");

				if (++count == 45) break;
				
			}
		}
		for (int slot = 45; slot < 53; slot++) {
			inv.setItem(slot, CitizensListGUI.blank);
		}
		itemPage();
	}
	
	public void itemPage() {

		if (page > 1) {
			Main.createItem(inv, 45, XMaterial.PAPER.parseItem(), "Last Page", "§6Current Page: §a"+page, "§6Number of Villager Types can be selected: §a"+types.size());
		}
		// Next is offered when at least page*45 types exist. With exactly 45 types, page 1 offers
		// it, and page 2 then shows no types.
		if (types.size() >= page*45) {
			Main.createItem(inv, 53, XMaterial.PAPER.parseItem(), "Next Page", "§6Current Page: §a"+page, "§6Number of Villager Types can be selected: §a"+types.size());
		}
		
	}

	@Override
	public Inventory getInventory() {
		return inv;
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		switch(slot) {
		case 45:
			if (page == 1) break;
			page--;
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
			if (types.size() >= page*45) {
				page++;
				setItems();
			}
		break;
		default :

			// The display name holds the constant's name, which valueOf turns back into the type.
			String s = item.getItemMeta().getDisplayName();
			vt.setType(Villager.Type.valueOf(s));
			new VillagerGUI(p, npc, previousPage, trait, previousInv);


		break;
		}
	}

}
