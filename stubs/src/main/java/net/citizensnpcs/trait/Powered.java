// Stand-in for Citizens' Powered trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait;

import net.citizensnpcs.api.trait.Trait;

public class Powered extends Trait {

	private boolean powered;

	public boolean toggle() {
		return powered = !powered;
	}
}
