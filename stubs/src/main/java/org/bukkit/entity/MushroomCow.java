// Stand-in for Bukkit's MushroomCow: the members CitizensGUI calls and the enums it lists (the 1.16 API's whole lists).

package org.bukkit.entity;

public interface MushroomCow extends LivingEntity {
	enum Variant {
		RED, BROWN
	}
}
