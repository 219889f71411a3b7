package net.citizensnpcs.trait.versioned;

// Stand-in for Citizens' PhantomTrait trait: its state and the members CitizensGUI calls.

import net.citizensnpcs.api.trait.Trait;

public class PhantomTrait extends Trait {

	private int size = 1;

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}
}
