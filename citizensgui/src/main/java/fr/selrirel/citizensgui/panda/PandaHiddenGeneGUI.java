/*
 * Lets a player choose a panda NPC's hidden gene from a paged 54-slot menu of Panda.Gene constants
 * and then returns to PandaGUI. The constructor starts on page 1, draws the eggs and controls
 * through setItems and itemPage, and opens the inventory. A click either pages within the same
 * inventory or sets the gene through PandaTrait.setHiddenGene. previousPage, trait and previousInv
 * exist only to rebuild PandaGUI.
 */
package fr.selrirel.citizensgui.panda;

import fr.selrirel.citizensgui.CitizensListGUI;
import fr.selrirel.citizensgui.Main;
import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import java.util.Arrays;
import java.util.List;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.trait.versioned.PandaTrait;

import org.bukkit.Bukkit;
import org.bukkit.entity.Panda;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PandaHiddenGeneGUI implements GUI {

	Inventory inv;
	Inventory previousInv;
	NPC npc;
	Trait trait;
	int page;
	int previousPage;
	List<Panda.Gene> types = Arrays.asList(Panda.Gene.values());
	PandaTrait pt;
	
	public PandaHiddenGeneGUI(Player p, NPC npc, int previousPage, Trait trait, Inventory previousInv) {
			this.npc = npc;
			inv = Bukkit.createInventory(this, 54, npc.getId()+"");
			this.previousPage = previousPage;
			this.trait = trait;
			this.previousInv = previousInv;
			pt = npc.getTrait(PandaTrait.class);
			page = 1;
			setItems();
			p.openInventory(inv);
	}
	
	private void setItems() {
		inv.clear();
		// Skips filling when the page starts past the last gene; otherwise it adds up to 45 eggs
		// beginning at index (page-1)*45.
		if(types.size() > (page-1)*45) {
			int count = 0;
			for(int i = (page-1)*45; i < types.size(); i++) {
				Main.addItem(inv, XMaterial.PANDA_SPAWN_EGG.parseItem(), types.get(i)+"");
				count++;
				if(count == 45) break;
			}
		}
		for(int i = 45; i < 53; i++) {
			inv.setItem(i, CitizensListGUI.blank);
		}
		itemPage();
	}
	
	public void itemPage() {
		if(page > 1) {
			Main.createItem(inv, 45, XMaterial.PAPER.parseItem(), "Last Page",
					"§6Current Page: §a"+page,
					"§6Number of Panda Genes can be selected: §a"+types.size());
		}
		// Next Page appears when the list reaches page*45: with fewer than 45 genes page 1 has
		// none, and with exactly 45 it still appears.
		if(types.size() >= page*45) {
			Main.createItem(inv, 53, XMaterial.PAPER.parseItem(), "Next Page", 
					"§6Current Page: §a"+page,
					"§6Number of Panda Genes can be selected: §a"+types.size());
		}	
	}
	
	@Override
	public Inventory getInventory() {
		return inv;
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		switch(slot){
		case 45:
			// On page 1 control falls through to the 46 to 52 group and nothing happens.
			if(page != 1) {
				page--;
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
			break;
		case 53:
			if(types.size() >= page*45) {
				page++;
				setItems();
				break;
			}
			break;
			default:
				// valueOf throws IllegalArgumentException if the clicked item's name is no gene
				// constant.
				String s = item.getItemMeta().getDisplayName();
				pt.setHiddenGene(Panda.Gene.valueOf(s));
				new PandaGUI(p, npc, previousPage, trait, previousInv);
				break;
		}
	}
}
