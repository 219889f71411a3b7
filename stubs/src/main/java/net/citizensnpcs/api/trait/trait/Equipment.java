// Stand-in for Citizens' Equipment trait: an item per slot.

package net.citizensnpcs.api.trait.trait;

import java.util.EnumMap;
import java.util.Map;

import net.citizensnpcs.api.trait.Trait;

import org.bukkit.inventory.ItemStack;

public class Equipment extends Trait {

	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

	public ItemStack get(EquipmentSlot slot) {
		return equipment.get(slot);
	}

	/**
	 * Only stores the item, while Citizens also equips a spawned NPC.
	 */
	public void set(EquipmentSlot slot, ItemStack item) {
		equipment.put(slot, item);
	}

	public enum EquipmentSlot {
		HAND, OFF_HAND, HELMET, CHESTPLATE, LEGGINGS, BOOTS
	}
}
