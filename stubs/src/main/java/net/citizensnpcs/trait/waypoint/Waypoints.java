// Stand-in for Citizens' Waypoints trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait.waypoint;

import net.citizensnpcs.api.trait.Trait;

public class Waypoints extends Trait {

	private String currentProviderName = "linear";

	public String getCurrentProviderName() {
		return currentProviderName;
	}
}
