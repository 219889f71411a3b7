// Stand-in for Citizens' BeeTrait trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait.versioned;

import net.citizensnpcs.api.trait.Trait;

public class BeeTrait extends Trait {

	private int anger;
	private boolean nectar;
	private boolean stung;

	public void setAnger(int anger) {
		this.anger = anger;
	}

	public boolean hasNectar() {
		return nectar;
	}

	public void setNectar(boolean nectar) {
		this.nectar = nectar;
	}

	public boolean hasStung() {
		return stung;
	}

	public void setStung(boolean stung) {
		this.stung = stung;
	}
}
