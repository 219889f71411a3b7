/*
 * Builds a nine-slot menu with one item per horse armor material; any click stores the clicked
 * stack as the NPC's horse armor, applies the trait to the live entity and returns to
 * HorseModifiersGUI. The static updateModifiers is also called by HorseModifiersGUI. It copies
 * color, style, armor and saddle onto a Horse entity. For llama, trader llama, donkey and mule
 * entities, it sets the chest flag through a method handle that is looked up once when the class
 * loads.
 */
package fr.selrirel.citizensgui.horse;

import fr.selrirel.citizensgui.Main;
import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import java.lang.invoke.MethodHandle;
import java.lang.reflect.Field;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.trait.HorseModifiers;
import net.citizensnpcs.util.NMS;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class HorseArmorGUI implements GUI {

	NPC npc;
	Inventory inv;
	/**
	 * If the ChestedHorse class or its setCarryingChest method cannot be found, the lookup's error
	 * is swallowed and the handle stays null.
	 */
	private static MethodHandle CARRYING_CHEST_METHOD;
	static {
		try {
			CARRYING_CHEST_METHOD = NMS.getMethodHandle(Class.forName("org.bukkit.entity.ChestedHorse"),
					"setCarryingChest", false, boolean.class);
		} catch (Throwable throwable) {
		}
	}
	HorseModifiers hm;

	public HorseArmorGUI(Player p, NPC npc) {
		this.npc = npc;
		inv = Bukkit.createInventory(this, 9, npc.getId() + "");
		hm = npc.getTrait(HorseModifiers.class);
		setItems();
		p.openInventory(inv);
	}

	/**
	 * Slots follow the XMaterial enum order, and only names ending in HORSE_ARMOR are kept.
	 */
	private void setItems() {
		int count = 0;
		for (XMaterial mat : XMaterial.values()) {
			if (mat.name().toUpperCase().endsWith("HORSE_ARMOR")) {
				if (mat.parseItem() != null)
					Main.createItem(inv, count, mat.parseItem(), mat.name());
				// The counter advances even when parseItem returns null, so an armor that is
				// unavailable on this server leaves its slot empty and later armors keep their
				// positions.
				count++;
			}
		}
	}

	@Override
	public Inventory getInventory() {
		return inv;
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		// The clicked stack is stored exactly as it is, and the reopened menu rereads the trait
		// for its labels.
		hm.setArmor(item);
		updateModifiers(npc, hm);
		new HorseModifiersGUI(p, npc);
	}

	public static void updateModifiers(NPC npc, HorseModifiers hm) {
		if (npc.getEntity() instanceof Horse) {
			Horse horse = (Horse) npc.getEntity();
			horse.setColor(hm.getColor());
			horse.setStyle(hm.getStyle());
			horse.getInventory().setArmor(hm.getArmor());
			horse.getInventory().setSaddle(hm.getSaddle());
		}
		EntityType type = npc.getEntity().getType();
		// Types are matched by name, so no EntityType constant for these types is referenced
		// directly.
		if ((type.name().equals("LLAMA")) || (type.name().equals("TRADER_LLAMA"))
				|| (type.name().equals("DONKEY")) || (type.name().equals("MULE"))) {
			try {
				// the chest flag is read from the trait's private field
				Field f = hm.getClass().getDeclaredField("carryingChest");
				f.setAccessible(true);
				// Any failure from the field read or the invoke is swallowed, and the entity keeps
				// its current chest state.
				CARRYING_CHEST_METHOD.invoke(npc.getEntity(), f.getBoolean(hm));
			} catch (Throwable throwable) {
			}
		}
	}

}
