// Stand-in for Citizens' Gravity trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait;

import net.citizensnpcs.api.trait.Trait;

public class Gravity extends Trait {

	private boolean gravity = true;

	public boolean hasGravity() {
		return gravity;
	}

	public boolean toggle() {
		return gravity = !gravity;
	}
}
