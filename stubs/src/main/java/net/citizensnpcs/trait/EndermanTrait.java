// Stand-in for Citizens' EndermanTrait trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait;

import net.citizensnpcs.api.trait.Trait;

public class EndermanTrait extends Trait {

	private boolean angry;

	public boolean isAngry() {
		return angry;
	}

	public boolean toggleAngry() {
		return angry = !angry;
	}
}
