/*
 * Shows a paged 54-slot chooser of every Fox.Type constant for a fox NPC, with 45 entries per
 * page, refilling the same inventory when the page changes. Choosing an entry sets the NPC's
 * FoxTrait type and opens a new FoxGUI. That FoxGUI gets the caller's page, trait and previous
 * inventory, which the constructor stored for this return.
 */
package fr.selrirel.citizensgui.fox;

import fr.selrirel.citizensgui.CitizensListGUI;
import fr.selrirel.citizensgui.Main;
import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import java.util.Arrays;
import java.util.List;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.trait.versioned.FoxTrait;

import org.bukkit.Bukkit;
import org.bukkit.entity.Fox;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class FoxTypeGUI implements GUI {

	Inventory inv;
	Inventory previousInv;
	NPC npc;
	int page;
	FoxTrait ft;
	List<Fox.Type> types = Arrays.asList(Fox.Type.values());
	
	Trait trait;
	int previousPage;
	
	public FoxTypeGUI(Player p, NPC npc, int previousPage, Trait trait, Inventory previousInv) {
		this.npc = npc;
		this.inv = Bukkit.createInventory(this, 6*9, ""+npc.getId());
		this.previousPage = previousPage;
		this.trait = trait;
		this.previousInv = previousInv;
		
		ft = npc.getTrait(FoxTrait.class);
		this.page = 1;
		
		this.setItems();
		
		p.openInventory(inv);
	}
	
	private void setItems() {
		// Clearing first removes the entries of the page shown before, since setItems refills the
		// same inventory on each page change.
		inv.clear();
		
		if(types.size() > (page-1)*45) {
			
			int count = 0;
			// Starts at the page's first index and stops after 45 entries or at the end of the
			// list, so page 2 lists indices 45 onwards.
			for(int i=(page-1)*45;i<(types.size());i++) {
				Main.addItem(inv, XMaterial.FOX_SPAWN_EGG.parseItem(), types.get(i)+"");
				
				count++;
				if(count == 45) {
					break;
				}
			}
		}
		
		for(int i=45;i<53;i++) {
			this.inv.setItem(i, CitizensListGUI.blank);
		}
		this.itemPage();
	}
	
	public void itemPage() {
		if(page > 1)
			Main.createItem(inv, 45, XMaterial.PAPER.parseItem(), "Last Page", "§6Current Page: §a"+page, "§6Number of Fox Types can be selected: §a"+types.size());
		if(types.size() >= page*45)
			Main.createItem(inv, 53, XMaterial.PAPER.parseItem(), "Next Page", "§6Current Page: §a"+page, "§6Number of Fox Types can be selected: §a"+types.size());
	}
	
	@Override
	public Inventory getInventory() {
		return inv;
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {

		switch(slot) {
		case 45:
			// Going back from page 1 is ignored, which keeps page at 1 or more so the start index
			// (page-1)*45 is never negative.
			if(page != 1) {
				page--;
				setItems();
			}
			break;
		case 46:break;
		case 47:break;
		case 48:break;
		case 49:break;
		case 50:break;
		case 51:break;
		case 52:break;
		case 53:
			if(types.size() >= page*45) {
				page++;
				setItems();
			}
			break;
		default:
			// valueOf expects the exact constant name as written into the display name; a name
			// that matches no constant throws IllegalArgumentException.
			String s = item.getItemMeta().getDisplayName();
			ft.setType(Fox.Type.valueOf(s));
			new FoxGUI(p, npc, previousPage, trait, previousInv);
			break;
		}
	}
}
