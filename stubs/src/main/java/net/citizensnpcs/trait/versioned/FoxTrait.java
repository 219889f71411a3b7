// Stand-in for Citizens' FoxTrait trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait.versioned;

import net.citizensnpcs.api.trait.Trait;

import org.bukkit.entity.Fox;

public class FoxTrait extends Trait {

	private Fox.Type type = Fox.Type.RED;
	private boolean crouching;
	private boolean sitting;
	private boolean sleeping;

	public Fox.Type getType() {
		return type;
	}

	public void setType(Fox.Type type) {
		this.type = type;
	}

	public boolean isCrouching() {
		return crouching;
	}

	public void setCrouching(boolean crouching) {
		this.crouching = crouching;
	}

	public boolean isSitting() {
		return sitting;
	}

	public void setSitting(boolean sitting) {
		this.sitting = sitting;
	}

	public boolean isSleeping() {
		return sleeping;
	}

	public void setSleeping(boolean sleeping) {
		this.sleeping = sleeping;
	}
}
