// Stand-in for Citizens' LookClose trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait;

import net.citizensnpcs.api.trait.Trait;

public class LookClose extends Trait {

	private boolean enabled;
	private double range = 5;

	public boolean toggle() {
		return enabled = !enabled;
	}

	public void setRange(double range) {
		this.range = range;
	}
}
