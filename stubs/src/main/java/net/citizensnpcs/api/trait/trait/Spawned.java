// Stand-in for Citizens' Spawned trait: whether the NPC is spawned.

package net.citizensnpcs.api.trait.trait;

import net.citizensnpcs.api.trait.Trait;

public class Spawned extends Trait {

	@Override
	public String toString() {
		return "Spawned{" + npc.isSpawned() + "}";
	}
}
