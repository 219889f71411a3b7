// Stand-in for Bukkit's Villager: the members CitizensGUI calls and the enums it lists (the 1.16 API's whole lists).

package org.bukkit.entity;

public interface Villager extends LivingEntity {
	enum Profession {
		NONE, ARMORER, BUTCHER, CARTOGRAPHER, CLERIC, FARMER, FISHERMAN, FLETCHER, LEATHERWORKER, LIBRARIAN, MASON, NITWIT, SHEPHERD,
		TOOLSMITH, WEAPONSMITH
	}

	enum Type {
		DESERT, JUNGLE, PLAINS, SAVANNA, SNOW, SWAMP, TAIGA
	}
}
