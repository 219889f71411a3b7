// Stand-in for Citizens' ShulkerTrait trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait.versioned;

import net.citizensnpcs.api.trait.Trait;

import org.bukkit.DyeColor;

public class ShulkerTrait extends Trait {

	private DyeColor color = DyeColor.PURPLE;
	private int peek;

	public DyeColor getColor() {
		return color;
	}

	public void setColor(DyeColor color) {
		this.color = color;
	}

	public int getPeek() {
		return peek;
	}

	public void setPeek(int peek) {
		this.peek = peek;
	}
}
