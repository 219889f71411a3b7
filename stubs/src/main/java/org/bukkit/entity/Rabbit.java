// Stand-in for Bukkit's Rabbit: the members CitizensGUI calls and the enums it lists (the 1.16 API's whole lists).

package org.bukkit.entity;

public interface Rabbit extends LivingEntity {
	Type getRabbitType();

	enum Type {
		BROWN, WHITE, BLACK, BLACK_AND_WHITE, GOLD, SALT_AND_PEPPER, THE_KILLER_BUNNY
	}
}
