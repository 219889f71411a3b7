// Stand-in for Citizens' PolarBearTrait trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait.versioned;

import net.citizensnpcs.api.trait.Trait;

public class PolarBearTrait extends Trait {

	private boolean rearing;

	public void setRearing(boolean rearing) {
		this.rearing = rearing;
	}
}
