package net.citizensnpcs.trait.versioned;

// Stand-in for Citizens' PufferFishTrait trait: its state and the members CitizensGUI calls.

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
