/*
 * Lists every Horse.Color as a black dye item labelled with the enum name, sorted alphabetically.
 * A click turns the item's display name back into a color, sets it on the NPC's HorseModifiers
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

public class HorseColor implements GUI {
	Inventory inv;
	List<Horse.Color> colors = Arrays.asList(Horse.Color.values());
	NPC npc;

	@Override
	public Inventory getInventory() {
		return inv;
	}

	public HorseColor(Player p, NPC npc) {
		this.npc = npc;
		// Sorting in place works because Arrays.asList wraps the fresh array from values() in a
		// fixed-size but writable list.
		colors.sort((colors1, colors2) -> colors1.name().compareTo(colors2.name()));
		inv = Bukkit.createInventory(this, 9, npc.getId() + "");
		setItems();
		p.openInventory(inv);
	}

	public void setItems() {
		inv.clear();
		for (int i = 0; i < colors.size(); i++) {
			// The display name must be exactly the enum name, because click parses it back with
			// valueOf.
			Main.addItem(inv, XMaterial.BLACK_DYE.parseItem(), colors.get(i).name());
		}
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		switch (slot) {
		// Slots 46 to 52 are ignored; every other slot is read as a color choice.
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 51:
		case 52:
			break;
		default:
			// valueOf throws if the display name matches no color, and a null item throws before
			// that.
			String s = item.getItemMeta().getDisplayName();
			Horse.Color e = Horse.Color.valueOf(s);
			npc.getTrait(HorseModifiers.class).setColor(e);
			new HorseModifiersGUI(p, npc);
			break;
		}
	}
}
