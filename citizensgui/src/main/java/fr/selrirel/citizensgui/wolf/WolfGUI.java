/*
 * Shows four WolfModifiers settings of an NPC wolf in a hopper menu and lets a player change them.
 * Clicking a flag toggles it and opens a new WolfGUI, so the labels are rebuilt from the trait's
 * current values. The collar slot opens WolfCollarColorGUI instead, which returns here. page,
 * trait and previousInv are only stored and passed along to those new menus.
 */
package fr.selrirel.citizensgui.wolf;

import fr.selrirel.citizensgui.Main;
import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.trait.WolfModifiers;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class WolfGUI implements GUI {
	Inventory inv;
	Inventory previousInv;
	NPC npc;
	WolfModifiers mf;
	Trait trait;
	int page;
	public WolfGUI(Player p,NPC npc,int page,Trait trait,Inventory previousInv) {
		this.npc=npc;
		// A hopper has five slots. Only 0-3 get items, and a click on slot 4 matches no case.
		this.inv = Bukkit.createInventory(this,InventoryType.HOPPER ,npc.getId()+"");
		this.page=page;
		this.trait=trait;
		this.previousInv=previousInv;
		this.mf=npc.getTrait(WolfModifiers.class);
		setItems();
		p.openInventory(inv);
	}
	private void setItems() {
		// Labels read the trait when the menu is built, so they go stale unless a new menu is
		// built after a change.
		Main.createItem(inv, 0, XMaterial.WOLF_SPAWN_EGG.parseItem(), "§6CollarColor: §f"+mf.getCollarColor(), "§a>>Click to edit the CollarColor<<");
		Main.createItem(inv, 1, XMaterial.DIAMOND_SWORD.parseItem(), "§6Angry: §f"+mf.isAngry(), "§a>>Click to edit the Angry<<");
		Main.createItem(inv, 2, XMaterial.OAK_STAIRS.parseItem(), "§6Sitting: §f"+mf.isSitting(), "§a>>Click to edit the Sitting<<");
		Main.createItem(inv, 3, XMaterial.COOKED_BEEF.parseItem(), "§6Tamed: §f"+mf.isTamed(), "§a>>Click to edit the Tamed<<");
	}
	
	@Override
	public Inventory getInventory() {
		return inv;
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		switch(slot) {
		case 0: new WolfCollarColorGUI(p, npc, page,trait,previousInv);break;
		// Toggle first, then rebuild, so the new menu shows the flipped value.
		case 1: mf.setAngry(!mf.isAngry());new WolfGUI(p, npc, page,trait,previousInv);break;
		case 2: mf.setSitting(!mf.isSitting());new WolfGUI(p, npc, page,trait,previousInv);break;
		case 3: mf.setTamed(!mf.isTamed());new WolfGUI(p, npc, page,trait,previousInv);break;
		}
	}

}
