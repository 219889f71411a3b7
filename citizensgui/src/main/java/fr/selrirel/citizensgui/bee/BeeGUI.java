/*
 * Shows a 9-slot summary of a bee NPC's BeeTrait: anger, nectar and stung. Slot 0 opens a
 * BeeAngerGUI and passes along this menu's page, trait and previous inventory, so that the anger
 * menu can return to CitizenGUI. Slots 1 and 2 flip their boolean and open a new BeeGUI, so the
 * labels show the new state.
 */
package fr.selrirel.citizensgui.bee;

import fr.selrirel.citizensgui.Main;
import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import java.lang.reflect.Field;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.trait.versioned.BeeTrait;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class BeeGUI implements GUI {

	Inventory inv;
	Inventory previousInv;
	NPC npc;
	BeeTrait beeTrait;
	Trait trait;
	int page;

	public BeeGUI(Player p, NPC npc, int page, Trait trait, Inventory previousInv) {
		this.npc = npc;
		inv = Bukkit.createInventory(this, 9, npc.getId() + "");
		this.page = page;
		this.trait = trait;
		this.previousInv = previousInv;

		beeTrait = npc.getTrait(BeeTrait.class);

		setItems();
		p.openInventory(inv);
	}

	private void setItems() {
		try {
			// the anger value is read from the trait's private field via reflection
			Field f = beeTrait.getClass().getDeclaredField("anger");
			// setAccessible is needed because getInt would throw IllegalAccessException on a
			// private field.
			f.setAccessible(true);
			Main.createItem(inv, 0, XMaterial.BEE_NEST.parseItem(), "§6Anger: §f" + f.getInt(beeTrait),
					"§a>>Click to edit Anger<<");
		} catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException | SecurityException e) {
			// If the read fails, slot 0 stays empty, but the nectar and stung items below are
			// still drawn.
			e.printStackTrace();
		}
		Main.createItem(inv, 1, XMaterial.BEEHIVE.parseItem(), "§6Nectar: §f" + beeTrait.hasNectar(),
				"§a>>Click to toggle Nectar<<");
		Main.createItem(inv, 2, XMaterial.BEE_SPAWN_EGG.parseItem(), "§6Stung: §f" + beeTrait.hasStung(),
				"§a>>Click to toggle Stung<<");
	}

	@Override
	public Inventory getInventory() {
		return inv;
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		switch (slot) {
		case 0:
			// This menu's page becomes the anger menu's previousPage.
			new BeeAngerGUI(p, npc, page, trait, previousInv);
			break;
		case 1:
			beeTrait.setNectar(!beeTrait.hasNectar());
			// A new instance builds and opens a fresh inventory, which is how the changed value
			// appears in the label.
			new BeeGUI(p, npc, page, trait, previousInv);
			break;
		case 2:
			beeTrait.setStung(!beeTrait.hasStung());
			new BeeGUI(p, npc, page, trait, previousInv);
			break;
		}
	}

}
