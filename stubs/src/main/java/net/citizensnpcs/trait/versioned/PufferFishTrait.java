// Stand-in for Citizens' PufferFishTrait trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait.versioned;

import net.citizensnpcs.api.trait.Trait;

public class PufferFishTrait extends Trait {

	private int puffState;

	public int getPuffState() {
		return puffState;
	}

	public void setPuffState(int puffState) {
		this.puffState = puffState;
	}
}
