// Stand-in for Bukkit's Llama: the members CitizensGUI calls and the enums it lists (the 1.16 API's whole lists).

package org.bukkit.entity;

public interface Llama extends LivingEntity {
	enum Color {
		CREAMY, WHITE, BROWN, GRAY
	}
}
