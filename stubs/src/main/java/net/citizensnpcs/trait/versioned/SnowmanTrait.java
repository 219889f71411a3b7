// Stand-in for Citizens' SnowmanTrait trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait.versioned;

import net.citizensnpcs.api.trait.Trait;

public class SnowmanTrait extends Trait {

	private boolean derp;

	public boolean isDerp() {
		return derp;
	}

	public void setDerp(boolean derp) {
		this.derp = derp;
	}
}
