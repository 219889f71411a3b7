// Stand-in for Bukkit's Parrot: the members CitizensGUI calls and the enums it lists (the 1.16 API's whole lists).

package org.bukkit.entity;

public interface Parrot extends LivingEntity {
	enum Variant {
		RED, BLUE, GREEN, CYAN, GRAY
	}
}
