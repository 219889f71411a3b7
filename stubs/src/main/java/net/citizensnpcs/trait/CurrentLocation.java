// Stand-in for Citizens' CurrentLocation trait: where the NPC stands.

package net.citizensnpcs.trait;

import net.citizensnpcs.api.trait.Trait;

import org.bukkit.Location;

public class CurrentLocation extends Trait {

	public Location getLocation() {
		return npc.getStoredLocation();
	}
}
