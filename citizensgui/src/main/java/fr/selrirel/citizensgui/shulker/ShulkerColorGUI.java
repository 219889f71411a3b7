/*
 * Lets a player choose a Shulker NPC's colour from one spawn-egg item per DyeColor constant, and
 * then reopens ShulkerGUI. The constructor saves the return target, builds a 54-slot inventory
 * titled with the NPC id, and draws page 1. setItems fills up to 45 colours per page and itemPage
 * adds the page buttons. click either pages through the list or applies the chosen colour.
 */
package fr.selrirel.citizensgui.shulker;

import fr.selrirel.citizensgui.CitizensListGUI;
import fr.selrirel.citizensgui.Main;
import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import java.util.Arrays;
import java.util.List;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.trait.versioned.ShulkerTrait;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ShulkerColorGUI implements GUI{
	/* Main variables */
	Inventory inv;

	Inventory previousInv;

	NPC npc;
	Trait trait;
	int page, previousPage;
	/**
	 * Every DyeColor constant in declaration order. The pages slice this list by index.
	 */
	List<DyeColor> types = Arrays.asList(DyeColor.values());
	/* Shulker Trait */
	ShulkerTrait st;

	public Inventory getInventory() {
		return this.inv;
	}

	public ShulkerColorGUI(Player p, NPC npc, int previousPage, Trait trait, Inventory previousInv) {// Sets everything up
		this.npc = npc;
		this.inv = Bukkit.createInventory(this, 54, npc.getId()+"");
		this.previousPage=previousPage;
		this.trait=trait;
		this.previousInv=previousInv;

		st = npc.getTrait(ShulkerTrait.class);
		this.page = 1;

		setItems();
		p.openInventory(inv);
	}

	private void setItems(){
		/* Clears */
		inv.clear();
		
		// A page is filled only when its first index, (page-1)*45, lies inside the list. Otherwise
		// the top 45 slots stay empty.
		if(types.size()>((page-1)*45)) {
			int count=0;
			
			for(int i = (page-1)*45; i < types.size(); i++) {
				// Each item is named with the constant's string form so that DyeColor.valueOf can
				// turn the clicked name back into the colour.
				Main.addItem(inv, XMaterial.SHULKER_SPAWN_EGG.parseItem(), types.get(i)+"");
				
				count++;
				if(count==45){break;}
			}
		}
		/* The bellow makes the bottom row and its functionality */
		for (int i = 45; i < 53; i++) {
			inv.setItem(i, CitizensListGUI.blank);
		}
		itemPage();
	}

	public void itemPage() {

		// Last Page appears only from page 2 on. Next Page appears only while the list holds at
		// least page*45 colours, so with fewer than 45 colours page 1 has no Next Page button.
		if (page > 1){
			Main.createItem(inv, 45, XMaterial.PAPER.parseItem(), "Last Page", "§6Current Page: §a" + page, "§6Number of Colors can be selected: §a" + (types.size()));
		}
		if (types.size() >= page * 45){
			Main.createItem(inv, 53, XMaterial.PAPER.parseItem(), "Next Page", "§6Current Page: §a" + page, "§6Number of Colors can be selected: §a" + (types.size()));
		}
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		switch(slot) {
			case 45:
				// Going back moves one page at a time regardless of click type, and does nothing
				// on page 1.
				if (page == 1) {}
				else {
					page=page-1;

					setItems();
				}
				return;
			case 46:
				return;
			case 47:
				return;
			case 48:
				return;
			case 49:
				return;
			case 50:
				return;
			case 51:
				return;
			case 52:
				return;
			case 53:
				// This uses the same test as itemPage, so paging forward works exactly when the
				// Next Page button is drawn.
				if (types.size() >= page * 45){

					page=page+1;

					setItems();
				}
				return;
			default:
				// Slots 0 to 44 hold colour items. The name is converted back into its DyeColor
				// and set on the Shulker trait, and then ShulkerGUI reopens with the saved page.
				String s = item.getItemMeta().getDisplayName();
				/* Changes the color of the Shulker */
				DyeColor e = DyeColor.valueOf(s);
				st.setColor(e);
				/* Returns */
				new ShulkerGUI(p, npc, previousPage, trait, previousInv);
				return;
		}
	}
}
