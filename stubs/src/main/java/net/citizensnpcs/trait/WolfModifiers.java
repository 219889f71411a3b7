// Stand-in for Citizens' WolfModifiers trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait;

import net.citizensnpcs.api.trait.Trait;

import org.bukkit.DyeColor;

public class WolfModifiers extends Trait {

	private DyeColor collarColor = DyeColor.RED;
	private boolean angry;
	private boolean sitting;
	private boolean tamed;

	public DyeColor getCollarColor() {
		return collarColor;
	}

	public void setCollarColor(DyeColor collarColor) {
		this.collarColor = collarColor;
	}

	public boolean isAngry() {
		return angry;
	}

	public void setAngry(boolean angry) {
		this.angry = angry;
	}

	public boolean isSitting() {
		return sitting;
	}

	public void setSitting(boolean sitting) {
		this.sitting = sitting;
	}

	public boolean isTamed() {
		return tamed;
	}

	public void setTamed(boolean tamed) {
		this.tamed = tamed;
	}
}
