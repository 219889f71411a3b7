// Stand-in for Citizens' HorseModifiers trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait;

import net.citizensnpcs.api.trait.Trait;

import org.bukkit.entity.Horse;
import org.bukkit.inventory.ItemStack;

public class HorseModifiers extends Trait {

	private Horse.Color color = Horse.Color.CREAMY;
	private Horse.Style style = Horse.Style.NONE;
	private ItemStack armor;
	private ItemStack saddle;
	private boolean carryingChest;

	public Horse.Color getColor() {
		return color;
	}

	public void setColor(Horse.Color color) {
		this.color = color;
	}

	public Horse.Style getStyle() {
		return style;
	}

	public void setStyle(Horse.Style style) {
		this.style = style;
	}

	public ItemStack getArmor() {
		return armor;
	}

	public void setArmor(ItemStack armor) {
		this.armor = armor;
	}

	public ItemStack getSaddle() {
		return saddle;
	}

	public void setSaddle(ItemStack saddle) {
		this.saddle = saddle;
	}

	public void setCarryingChest(boolean carryingChest) {
		this.carryingChest = carryingChest;
	}
}
