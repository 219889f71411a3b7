/*
 * Builds a 9-slot menu whose first three slots show the NPC's current tropical fish body color,
 * pattern and pattern color, read from its TropicalFishTrait, and opens a picker for whichever one
 * is clicked. The page, trait and previous inventory are handed to each picker, which passes them
 * back when it reopens this menu, so the values shown here are read again each time.
 */
package fr.selrirel.citizensgui.tropicalfish;

import fr.selrirel.citizensgui.Main;
import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.trait.versioned.TropicalFishTrait;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class TropicalFishGUI implements GUI{

	Inventory inv;
	Inventory previousInv;
	NPC npc;
	Trait trait;
	int page;
	TropicalFishTrait tft;
	
	public TropicalFishGUI(Player p, NPC npc, int page, Trait trait, Inventory previousInv) {
		this.npc = npc;
		this.inv = Bukkit.createInventory(this, 9, "" + npc.getId());
		
		this.page = page;
		this.trait = trait;
	    this.previousInv = previousInv;
	    this.tft = npc.getTrait(TropicalFishTrait.class);
		
		setItems();
		
		p.openInventory(inv);
	}
	
	private void setItems() {
		// Labels come from the trait at build time, so after a picker changes a value a new menu
		// is built rather than this one being updated.
		Main.createItem(inv, 0, XMaterial.TROPICAL_FISH.parseItem(), "§6Body Color: §f" + tft.getBodyColor(), "§a>>Click to edit the Body Color<<");
		Main.createItem(inv, 1, XMaterial.TROPICAL_FISH.parseItem(), "§6Pattern: §f" + tft.getPattern(), "§a>>Click to edit the Pattern<<");
		Main.createItem(inv, 2, XMaterial.TROPICAL_FISH.parseItem(), "§6Pattern Color: §f" + tft.getPatternColor(), "§a>>Click to edit the Pattern Color<<");
	}
	
	@Override
	public Inventory getInventory() {
		return inv;
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		// Slots 0 to 2 match the three items placed by setItems; any other slot does nothing.
		switch (slot){
			case 0:
				new TropicalFishBodyColorGUI(p, npc, page, trait, previousInv);
				break;
			case 1:
				new TropicalFishPatternGUI(p, npc, page, trait, previousInv);
				break;
			case 2:
				new TropicalFishPatternColorGUI(p, npc, page, trait, previousInv);
				break;
			default: break;
		}
	}

}
