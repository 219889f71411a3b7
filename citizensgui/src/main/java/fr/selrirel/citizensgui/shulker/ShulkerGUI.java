/*
 * Shows a 9-slot menu for a Shulker NPC with its current colour in slot 0 and its peek in slot 1.
 * Clicking either one opens the matching picker, which sets the value on the trait and reopens
 * this menu.
 */
package fr.selrirel.citizensgui.shulker;

import fr.selrirel.citizensgui.Main;
import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.trait.versioned.ShulkerTrait;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ShulkerGUI implements GUI{

	Inventory inv;

	Inventory previousInv;

	/**
	 * This is the page of the list this menu was opened from. It is passed to each picker as
	 * previousPage and comes back unchanged when the picker reopens this menu.
	 */
	int page;

	NPC npc;

	ShulkerTrait st;
	/* Api Traits */
	Trait trait;

	public Inventory getInventory() {
		return this.inv;
	}

	public ShulkerGUI(Player p, NPC npc, int page, Trait trait, Inventory previousInv) {
		this.npc = npc;
		this.inv = Bukkit.createInventory(this, 9, npc.getId()+"");
		this.page=page;
		this.trait=trait;
		this.previousInv=previousInv;

		st = npc.getTrait(ShulkerTrait.class);

		setItems();
		p.openInventory(inv);
	}

	/**
	 * Both labels are read from the trait when the menu is built, so a value changed in a picker
	 * shows once the picker opens a fresh ShulkerGUI.
	 */
	private void setItems(){
		/* Makes the Color Item */
		Main.createItem(inv, 0, XMaterial.SHULKER_SPAWN_EGG.parseItem(), "§6Color: §f" + st.getColor(), "§a>>Click to edit the Color<<");

		Main.createItem(inv, 1, XMaterial.SHULKER_SPAWN_EGG.parseItem(), "§6Peek: §f" + st.getPeek(), "§a>>Click to edit the Peek<<");
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		switch(slot) {
			case 0:
				new ShulkerColorGUI(p, npc, page, trait, previousInv);
				return;
			case 1:
				new ShulkerPeekGUI(p, npc, page, trait, previousInv);
				return;
			// Slots 2 to 8 are never filled, and clicks there do nothing.
			default:
				/* Returns */
				return;
		}
	}
}
