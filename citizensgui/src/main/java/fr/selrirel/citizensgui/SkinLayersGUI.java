/*
 * Shows the seven skin layers of an NPC's SkinLayers trait in a 9-slot inventory and flips one
 * layer's visibility per click. setItems labels slots 0 to 6 with each layer's current state, true
 * or false. click toggles the matching layer and then opens CitizenGUI with the stored page, trait
 * and previous inventory, so the player returns to the parent menu rather than seeing this one
 * redrawn.
 */
package fr.selrirel.citizensgui;

import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.trait.SkinLayers;
import net.citizensnpcs.trait.SkinLayers.Layer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SkinLayersGUI implements GUI {

	Inventory inv;

	@Override
	public Inventory getInventory() {
		return inv;
	}

	/**
	 * previousInv, page and trait are not read here; they are only carried through so that
	 * CitizenGUI can be reopened as it was.
	 */
	Inventory previousInv;
	int page;
	NPC npc;
	Trait trait;

	public SkinLayersGUI(Player p, NPC npc, int page, Trait trait, Inventory previousInv) {
		this.page = page;
		this.npc = npc;
		this.trait = trait;
		this.previousInv = previousInv;
		this.inv = Bukkit.createInventory(this, 9, npc.getId() + "");
		setItems();
		p.openInventory(inv);
	}

	/**
	 * Each label reads the layer's visibility at draw time, so it is only current as of when the
	 * inventory opened; slots 7 and 8 stay empty.
	 */
	public void setItems() {
		inv.clear();

		Main.createItem(inv, 0, XMaterial.TOTEM_OF_UNDYING.parseItem(),
				"§6Skin Layer Hat: §f" + npc.getTrait(SkinLayers.class).isVisible(Layer.HAT));
		Main.createItem(inv, 1, XMaterial.TOTEM_OF_UNDYING.parseItem(),
				"§6Skin Layer Jacket: §f" + npc.getTrait(SkinLayers.class).isVisible(Layer.JACKET));
		Main.createItem(inv, 2, XMaterial.TOTEM_OF_UNDYING.parseItem(),
				"§6Skin Layer Left Sleeve: §f" + npc.getTrait(SkinLayers.class).isVisible(Layer.LEFT_SLEEVE));
		Main.createItem(inv, 3, XMaterial.TOTEM_OF_UNDYING.parseItem(),
				"§6Skin Layer Right Sleeve: §f" + npc.getTrait(SkinLayers.class).isVisible(Layer.RIGHT_SLEEVE));
		Main.createItem(inv, 4, XMaterial.TOTEM_OF_UNDYING.parseItem(),
				"§6Skin Layer Left Pants: §f" + npc.getTrait(SkinLayers.class).isVisible(Layer.LEFT_PANTS));
		Main.createItem(inv, 5, XMaterial.TOTEM_OF_UNDYING.parseItem(),
				"§6Skin Layer Right Pants: §f" + npc.getTrait(SkinLayers.class).isVisible(Layer.RIGHT_PANTS));
		Main.createItem(inv, 6, XMaterial.TOTEM_OF_UNDYING.parseItem(),
				"§6Skin Layer Cape: §f" + npc.getTrait(SkinLayers.class).isVisible(Layer.CAPE));

	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		// Slot order must match setItems: 0 hat, 1 jacket, 2 left sleeve, 3 right sleeve, 4 left
		// pants, 5 right pants, 6 cape. Slots 7 and 8 match no case and do nothing.
		switch (slot) {
		case 0:
			// The new state is the negation of the current one, so a visible hat becomes hidden;
			// the same pattern repeats for each layer below.
			npc.getTrait(SkinLayers.class).setVisible(Layer.HAT,
					(!npc.getTrait(SkinLayers.class).isVisible(Layer.HAT)));
			new CitizenGUI(p, npc, page, trait, previousInv);
			break;
		case 1:
			npc.getTrait(SkinLayers.class).setVisible(Layer.JACKET,
					(!npc.getTrait(SkinLayers.class).isVisible(Layer.JACKET)));
			new CitizenGUI(p, npc, page, trait, previousInv);
			break;
		case 2:
			npc.getTrait(SkinLayers.class).setVisible(Layer.LEFT_SLEEVE,
					(!npc.getTrait(SkinLayers.class).isVisible(Layer.LEFT_SLEEVE)));
			new CitizenGUI(p, npc, page, trait, previousInv);
			break;
		case 3:
			npc.getTrait(SkinLayers.class).setVisible(Layer.RIGHT_SLEEVE,
					(!npc.getTrait(SkinLayers.class).isVisible(Layer.RIGHT_SLEEVE)));
			new CitizenGUI(p, npc, page, trait, previousInv);
			break;
		case 4:
			npc.getTrait(SkinLayers.class).setVisible(Layer.LEFT_PANTS,
					(!npc.getTrait(SkinLayers.class).isVisible(Layer.LEFT_PANTS)));
			new CitizenGUI(p, npc, page, trait, previousInv);
			break;
		case 5:
			npc.getTrait(SkinLayers.class).setVisible(Layer.RIGHT_PANTS,
					(!npc.getTrait(SkinLayers.class).isVisible(Layer.RIGHT_PANTS)));
			new CitizenGUI(p, npc, page, trait, previousInv);
			break;
		case 6:
			npc.getTrait(SkinLayers.class).setVisible(Layer.CAPE,
					(!npc.getTrait(SkinLayers.class).isVisible(Layer.CAPE)));
			new CitizenGUI(p, npc, page, trait, previousInv);
			break;
		}
	}

}
