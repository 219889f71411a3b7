// Stand-in for Bukkit's Ocelot: the members CitizensGUI calls and the enums it lists (the 1.16 API's whole lists).

package org.bukkit.entity;

public interface Ocelot extends LivingEntity {
	Type getCatType();

	enum Type {
		WILD_OCELOT, BLACK_CAT, RED_CAT, SIAMESE_CAT
	}
}
