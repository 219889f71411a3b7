/*
 * Lists every Horse.Style as a horse spawn egg labelled with the enum name, sorted alphabetically.
 * A click turns the item's display name back into a style, sets it on the NPC's HorseModifiers
 * trait and opens HorseModifiersGUI.
 */
package fr.selrirel.citizensgui.horse;

import fr.selrirel.citizensgui.Main;
import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import java.util.Arrays;
import java.util.List;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.trait.HorseModifiers;

import org.bukkit.Bukkit;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class HorseStyle implements GUI {
	Inventory inv;
	List<Horse.Style> styles = Arrays.asList(Horse.Style.values());
	NPC npc;

	@Override
	public Inventory getInventory() {
		return inv;
	}

	public HorseStyle(Player p, NPC npc) {
		this.npc = npc;
		// Arrays.asList gives a fixed-size but writable view of the fresh values() array, so it
		// can be sorted in place.
		styles.sort((styles1, styles2) -> styles1.name().compareTo(styles2.name()));
		inv = Bukkit.createInventory(this, 9, npc.getId() + "");
		setItems();
		p.openInventory(inv);
	}

	public void setItems() {
		inv.clear();
		for (int i = 0; i < styles.size(); i++) {
			// The label must be the bare enum name, because click feeds it to valueOf.
			Main.addItem(inv, XMaterial.HORSE_SPAWN_EGG.parseItem(), styles.get(i).name());
		}
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		// Slots 46 to 52 are ignored; every other slot is read as a style choice.
		switch (slot) {
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 51:
		case 52:
			break;
		default:
			// valueOf throws if the name matches no style, and a null item throws before that.
			String s = item.getItemMeta().getDisplayName();
			Horse.Style e = Horse.Style.valueOf(s);
			npc.getTrait(HorseModifiers.class).setStyle(e);
			new HorseModifiersGUI(p, npc);
			break;
		}
	}
}
