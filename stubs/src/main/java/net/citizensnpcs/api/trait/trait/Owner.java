// Stand-in for Citizens' Owner trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.api.trait.trait;

import net.citizensnpcs.api.trait.Trait;

public class Owner extends Trait {

	private String owner = "server";

	public String getOwner() {
		return owner;
	}
}
