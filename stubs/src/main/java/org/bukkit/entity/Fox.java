// Stand-in for Bukkit's Fox: the members CitizensGUI calls and the enums it lists (the 1.16 API's whole lists).

package org.bukkit.entity;

public interface Fox extends LivingEntity {
	enum Type {
		RED, SNOW
	}
}
