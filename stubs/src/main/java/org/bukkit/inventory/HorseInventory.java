// Stand-in for Bukkit's HorseInventory: the armor and saddle slots.

package org.bukkit.inventory;

public class HorseInventory {

	/**
	 * Write-only here; Bukkit also has getArmor and getSaddle.
	 */
	private ItemStack armor, saddle;

	public void setArmor(ItemStack armor) {
		this.armor = armor;
	}

	public void setSaddle(ItemStack saddle) {
		this.saddle = saddle;
	}
}
