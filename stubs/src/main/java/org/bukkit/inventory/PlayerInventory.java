// Stand-in for Bukkit's PlayerInventory: the armor and the two hands; this class itself declares the hand getters.

package org.bukkit.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {

	/**
	 * Kept apart from the slots, so setItem and getContents never reach them; in Bukkit they are
	 * inventory slots.
	 */
	private ItemStack helmet, chestplate, leggings, boots, mainHand, offHand;

	public PlayerInventory(Player player) {
		super(null, InventoryType.PLAYER.getDefaultSize(), player.getName(), InventoryType.PLAYER);
	}

	public ItemStack getHelmet() {
		return helmet;
	}

	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet;
	}

	public ItemStack getChestplate() {
		return chestplate;
	}

	public void setChestplate(ItemStack chestplate) {
		this.chestplate = chestplate;
	}

	public ItemStack getLeggings() {
		return leggings;
	}

	public void setLeggings(ItemStack leggings) {
		this.leggings = leggings;
	}

	public ItemStack getBoots() {
		return boots;
	}

	public void setBoots(ItemStack boots) {
		this.boots = boots;
	}

	public ItemStack getItemInMainHand() {
		return mainHand;
	}

	public void setItemInMainHand(ItemStack mainHand) {
		this.mainHand = mainHand;
	}

	public ItemStack getItemInOffHand() {
		return offHand;
	}

	public void setItemInOffHand(ItemStack offHand) {
		this.offHand = offHand;
	}
}
