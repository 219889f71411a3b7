// Stand-in for Citizens' Saddle trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait;

import net.citizensnpcs.api.trait.Trait;

public class Saddle extends Trait {

	private boolean saddle;

	public boolean toggle() {
		return saddle = !saddle;
	}
}
