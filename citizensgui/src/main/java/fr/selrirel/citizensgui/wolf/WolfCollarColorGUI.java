/*
 * Lets a player pick an NPC wolf's collar colour from a paged chest menu. Every DyeColor becomes a
 * wolf spawn egg item, up to 45 per page in slots 0-44, and the bottom row is used for paging.
 * Clicking an egg sets the colour on the NPC's WolfModifiers trait and opens a fresh WolfGUI. The
 * page, trait and previous inventory this menu was given are passed back unchanged, so that menu
 * keeps its context.
 */
package fr.selrirel.citizensgui.wolf;

import fr.selrirel.citizensgui.CitizensListGUI;
import fr.selrirel.citizensgui.Main;
import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import java.util.Arrays;
import java.util.List;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.trait.WolfModifiers;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class WolfCollarColorGUI implements GUI {

	Inventory inv;
	/**
	 * Not read here; it is only handed on to the WolfGUI opened after a pick, together with
	 * previousPage and trait.
	 */
	Inventory previousInv;
	NPC npc;
	Trait trait;
	int page;
	int previousPage;
	/**
	 * Built once at construction; paging works by index into this list.
	 */
	List<DyeColor> types = Arrays.asList(DyeColor.values());
	WolfModifiers mf;
	public WolfCollarColorGUI(Player p, NPC npc,int previousPage,Trait trait,Inventory previousInv) {
		this.npc=npc;
		this.inv = Bukkit.createInventory(this, 54, npc.getId()+"");
		this.previousPage = previousPage;
		this.trait=trait;
		this.previousInv=previousInv;
		this.mf = npc.getTrait(WolfModifiers.class);
		page = 1;
		setItems();
		p.openInventory(inv);
	}
	private void setItems() {
		inv.clear();
		// Page p starts at index (p-1)*45. With 50 colours, page 2 starts at index 45 and shows
		// indexes 45 to 49.
		if (types.size() > ((page - 1) * 45)) {
			int count = 0;
			for (int i = ((page - 1) * 45); i < types.size(); i++) {
				Main.addItem(inv,XMaterial.WOLF_SPAWN_EGG.parseItem(), types.get(i)+ "");
				count++;
				if (count == 45) {
					break;
				}

			}
		}
		// Slot 53 is not filled here. itemPage may set it, and on pages after the first it
		// overwrites slot 45.
		for (int slot = 45; slot < 53; slot++) {
			inv.setItem(slot, CitizensListGUI.blank);
		}
		itemPage();
	}
	public void itemPage() {
        if (page> 1)
            Main.createItem(inv, 45, XMaterial.PAPER.parseItem(), "Last Page", "§6Current Page: §a"+page, "§6Number of Colors can be selected: §a" + types.size());
        if (types.size() >= page * 45)
        	Main.createItem(inv, 53, XMaterial.PAPER.parseItem(), "Next Page","§6Current Page: §a"+page, "§6Number of Colors can be selected: §a" + types.size());
	}
	

	
	@Override
	public Inventory getInventory() {
		return inv;
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		switch(slot) {
		default:
			// the item's display name is the DyeColor constant name
			String s = item.getItemMeta().getDisplayName();
			// DyeColor.valueOf throws IllegalArgumentException for a name that matches no
			// constant.
			mf.setCollarColor(DyeColor.valueOf(s));
			new WolfGUI(p, npc, previousPage,trait,previousInv);
			break;
		case 45:
			// On page 1, slot 45 holds the blank filler, so a click there does nothing.
			if(page != 1) {
				page-=1;
				setItems();
			}
			break;
		// Slots 46-52 are filler and need their own cases; otherwise they would reach default and
		// their name would be parsed as a colour.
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
			// Same test as itemPage, so a click on slot 53 only turns the page when the Next Page
			// button was drawn.
			if(types.size() >= page * 45) {
				page+=1;
				setItems();
			}
			break;
		}
		
	}

}
