/*
 * Shows a nine-slot menu of a cat NPC's CatTrait settings. Type and collar color open their
 * chooser GUIs, while lying and sitting are toggled in place. After each change a new CatGUI is
 * built, which rereads the trait and reopens the menu so the labels match the new state. The page,
 * trait and previous inventory given to the constructor are only carried along and handed to the
 * chooser or the next menu.
 */
package fr.selrirel.citizensgui.cat;

import fr.selrirel.citizensgui.Main;
import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import java.lang.reflect.Field;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.trait.versioned.CatTrait;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CatGUI implements GUI {

	Inventory inv;
	Inventory previousInv;
	NPC npc;
	CatTrait ct;
	int page;
	
	Trait trait;
	
	public CatGUI(Player p, NPC npc, int page, Trait trait, Inventory previousInv) {
		this.npc = npc;
		this.inv = Bukkit.createInventory(this, 9, ""+npc.getId());
		this.page = page;
		this.trait = trait;
		this.previousInv = previousInv;
		
		ct = npc.getTrait(CatTrait.class);
		
		this.setItems();
		
		p.openInventory(inv);
	}
	
	private void setItems(){
		
		// The trait's current values are read from its private fields by reflection
		try {
			Field f = ct.getClass().getDeclaredField("type");
			f.setAccessible(true);
			// If any field lookup throws, the catch below only prints the trace, so the items
			// after the failing one are not placed.
			Main.createItem(inv, 0, XMaterial.CAT_SPAWN_EGG.parseItem(), "§6Cat Type: §f"+f.get(ct), "§a>>Click to edit Cat Type<<");
			Field f2 = ct.getClass().getDeclaredField("collarColor");
			f2.setAccessible(true);
			Main.createItem(inv, 1, XMaterial.CAT_SPAWN_EGG.parseItem(), "§6Collar Color: §f"+f2.get(ct), "§a>>Click to edit Collar Color<<");
			// Lying down has a public getter, so it is read directly rather than by reflection.
			Main.createItem(inv, 2, XMaterial.RED_BED.parseItem(), "§6Cat Lying: §f"+ct.isLyingDown(), "§a>>Click to toggle Cat Lying<<");
			Field f3 = ct.getClass().getDeclaredField("sitting");
			f3.setAccessible(true);
			Main.createItem(inv, 3, XMaterial.CAT_SPAWN_EGG.parseItem(), "§6Cat Sitting: §f"+f3.getBoolean(ct), "§a>>Click to toggle Cat Sitting<<");
		} catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException | SecurityException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public Inventory getInventory() {
		return inv;
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {

		switch(slot) {
		case 0:
			new CatTypeGUI(p, npc, page, trait, previousInv);
			break;
		case 1:
			new CatCollarGUI(p, npc, page, trait, previousInv);
			break;
		case 2:
			ct.setLyingDown(!ct.isLyingDown());
			new CatGUI(p, npc, page, trait, previousInv);
			break;
		case 3:
			try {
				// Sitting is read by reflection as in setItems, then written back negated through
				// the public setter.
				Field f3 = ct.getClass().getDeclaredField("sitting");
				f3.setAccessible(true);
				ct.setSitting(!f3.getBoolean(ct));
				new CatGUI(p, npc, page, trait, previousInv);
			} catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException | SecurityException e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
