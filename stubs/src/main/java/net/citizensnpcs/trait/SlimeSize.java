// Stand-in for Citizens' SlimeSize trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait;

import net.citizensnpcs.api.trait.Trait;

public class SlimeSize extends Trait {

	private int size = 1;

	public void setSize(int size) {
		this.size = size;
	}
}
