// Stand-in for Citizens' WoolColor trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait;

import net.citizensnpcs.api.trait.Trait;

import org.bukkit.DyeColor;

public class WoolColor extends Trait {

	private DyeColor color = DyeColor.WHITE;

	public void setColor(DyeColor color) {
		this.color = color;
	}
}
