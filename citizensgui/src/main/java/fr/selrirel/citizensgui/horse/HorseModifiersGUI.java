/*
 * This is the main horse menu. Slots 0 to 4 show the style, color, saddle, chest flag and armor
 * read from the NPC's HorseModifiers trait. Clicks on slots 0, 1 and 4 open the style, color or
 * armor submenus. Clicks on slots 2 and 3 toggle a value, push it to the entity through
 * HorseArmorGUI.updateModifiers, and then rebuild this menu so the labels show the new state. The
 * chest flag is read by reflection from the trait's carryingChest field.
 */
package fr.selrirel.citizensgui.horse;

import fr.selrirel.citizensgui.Main;
import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import java.lang.reflect.Field;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.trait.HorseModifiers;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class HorseModifiersGUI implements GUI {

	Inventory inv;
	NPC npc;
	HorseModifiers hm;

	@Override
	public Inventory getInventory() {
		return inv;
	}

	public HorseModifiersGUI(Player p, NPC npc) {
		this.npc = npc;
		inv = Bukkit.createInventory(this, 9, npc.getId() + "");
		hm = npc.getTrait(HorseModifiers.class);
		setItems();
		p.openInventory(inv);
	}

	/**
	 * An absent item is shown as the text null instead of a material name.
	 */
	private String armor(ItemStack is) {
		if (is == null)
			return "null";
		return is.getType().name();
	}

	private String saddle(ItemStack is) {
		if (is == null)
			return "null";
		return is.getType().name();
	}

	public void setItems() {
		Main.createItem(inv, 0, XMaterial.HORSE_SPAWN_EGG.parseItem(), "§6Horse Styles: §f" + hm.getStyle(),
				"§a>>Click to edit Horse Styles<<");
		Main.createItem(inv, 1, XMaterial.BLACK_DYE.parseItem(), "§6Horse Color: §f" + hm.getColor(),
				"§a>>Click to edit Horse Color<<");
		Main.createItem(inv, 2, XMaterial.SADDLE.parseItem(), "§6Horse Saddle: §f" + saddle(hm.getSaddle()),
				"§a>>Click to toggle Horse Saddle<<");
		try {
			Field f = hm.getClass().getDeclaredField("carryingChest");
			f.setAccessible(true);
			// Slot 3 shows the chest flag; if the field lookup fails, the stack trace is printed
			// and slot 3 stays empty.
			Main.createItem(inv, 3, XMaterial.SADDLE.parseItem(), "§6Horse Saddle: §f" + f.getBoolean(hm),
					"§a>>Click to toggle Horse Saddle<<");
		} catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException | SecurityException e) {
			e.printStackTrace();
		}
		Main.createItem(inv, 4, XMaterial.GOLDEN_HORSE_ARMOR.parseItem(), "§6Horse Armor: §f" + armor(hm.getArmor()),
				"§a>>Click to toggle Horse Armor<<");
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		switch (slot) {
		case 0:
			new HorseStyle(p, npc);
			break;
		case 1:
			new HorseColor(p, npc);
			break;
		case 2:
			// A null saddle means none is fitted, so the toggle fits a new saddle item; otherwise
			// it removes the saddle.
			if (hm.getSaddle() == null) {
				hm.setSaddle(XMaterial.SADDLE.parseItem());
			} else {
				hm.setSaddle(null);
			}
			HorseArmorGUI.updateModifiers(npc, hm);
			new HorseModifiersGUI(p, npc);
			break;
		case 3:
			try {
				Field f = hm.getClass().getDeclaredField("carryingChest");
				f.setAccessible(true);
				// The current value is read from the private field and the trait's setter receives
				// its negation, for example false becomes true.
				hm.setCarryingChest(!f.getBoolean(hm));
				HorseArmorGUI.updateModifiers(npc, hm);
				new HorseModifiersGUI(p, npc);
			} catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException | SecurityException e) {
				e.printStackTrace();
			}
			break;
		case 4:
			switch (click) {
			// A middle click clears the armor and updates the entity without reopening, so the
			// armor label keeps its old text until the menu is rebuilt.
			case MIDDLE:
				hm.setArmor(null);
				HorseArmorGUI.updateModifiers(npc, hm);
				break;
			default:
				// Any other click type opens the armor picker, which returns here after a choice.
				new HorseArmorGUI(p, npc);
				break;
			}
			break;
		default:
			break;
		}
	}

}
