// Stand-in for Bukkit's Panda: the members CitizensGUI calls and the enums it lists (the 1.16 API's whole lists).

package org.bukkit.entity;

public interface Panda extends LivingEntity {
	enum Gene {
		NORMAL, LAZY, WORRIED, PLAYFUL, BROWN, WEAK, AGGRESSIVE
	}
}
