// Stand-in for Citizens' VillagerTrait trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait.versioned;

import net.citizensnpcs.api.trait.Trait;

import org.bukkit.entity.Villager;

public class VillagerTrait extends Trait {

	private Villager.Type type = Villager.Type.PLAINS;
	private int level = 1;

	public Villager.Type getType() {
		return type;
	}

	public void setType(Villager.Type type) {
		this.type = type;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
