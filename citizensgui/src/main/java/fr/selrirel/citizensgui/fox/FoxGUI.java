/*
 * Shows a nine-slot menu of a fox NPC's FoxTrait settings, reading each value through the trait's
 * public getters. Slot 0 opens FoxTypeGUI, and slots 1 to 3 flip crouching, sitting and sleeping.
 * After a flip a new FoxGUI is built, which rereads the trait and reopens the menu so its labels
 * show the new state. The page, trait and previous inventory are just passed along.
 */
package fr.selrirel.citizensgui.fox;

import fr.selrirel.citizensgui.Main;
import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.trait.versioned.FoxTrait;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class FoxGUI implements GUI {

	Inventory inv;
	Inventory previousInv;
	NPC npc;
	FoxTrait ft;
	int page;
	
	Trait trait;
	
	public FoxGUI(Player p, NPC npc, int page, Trait trait, Inventory previousInv) {
		this.npc = npc;
		this.inv = Bukkit.createInventory(this, 9, ""+npc.getId());
		// Kept only to pass on to FoxTypeGUI, which hands it back here once a type is chosen.
		this.page = page;
		this.trait = trait;
		this.previousInv = previousInv;
		
		ft = npc.getTrait(FoxTrait.class);
		
		this.setItems();
		
		p.openInventory(inv);
	}
	
	private void setItems(){
		
		Main.createItem(inv, 0, XMaterial.FOX_SPAWN_EGG.parseItem(), "§6Fox Type: §f"+ft.getType(), "§a>>Click to edit Fox Type<<");
		Main.createItem(inv, 1, XMaterial.FOX_SPAWN_EGG.parseItem(), "§6Fox Crouching: §f"+ft.isCrouching(), "§a>>Click to toggle Fox Crouching<<");
		Main.createItem(inv, 2, XMaterial.FOX_SPAWN_EGG.parseItem(), "§6Fox Sitting: §f"+ft.isSitting(), "§a>>Click to toggle Fox Sitting<<");
		Main.createItem(inv, 3, XMaterial.FOX_SPAWN_EGG.parseItem(), "§6Fox Sleeping: §f"+ft.isSleeping(), "§a>>Click to toggle Fox Sleeping<<");
	}
	
	@Override
	public Inventory getInventory() {
		return inv;
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {

		// Clicks on slots other than 0 to 3 match no case and do nothing.
		switch(slot) {
		case 0:
			new FoxTypeGUI(p, npc, page, trait, previousInv);
			break;
		case 1:
			ft.setCrouching(!ft.isCrouching());
			new FoxGUI(p, npc, page, trait, previousInv);
			break;
		case 2:
			ft.setSitting(!ft.isSitting());
			new FoxGUI(p, npc, page, trait, previousInv);
			break;
		case 3:
			ft.setSleeping(!ft.isSleeping());
			new FoxGUI(p, npc, page, trait, previousInv);
			break;
		}
	}
}
