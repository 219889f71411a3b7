// Stand-in for Citizens' MobType trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.api.trait.trait;

import net.citizensnpcs.api.trait.Trait;

import org.bukkit.entity.EntityType;

public class MobType extends Trait {

	private EntityType type;

	public EntityType getType() {
		return type;
	}

	public void setType(EntityType type) {
		this.type = type;
	}
}
