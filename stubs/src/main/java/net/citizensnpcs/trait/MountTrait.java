// Stand-in for Citizens' MountTrait: records what the NPC is mounted on.

package net.citizensnpcs.trait;

import net.citizensnpcs.api.trait.Trait;

import org.bukkit.entity.Entity;

public class MountTrait extends Trait {

	private Entity mountedOn;

	public void checkMount(Entity entity) {
		mountedOn = entity;
	}
}
