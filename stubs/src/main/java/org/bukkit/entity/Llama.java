package org.bukkit.entity;

// Stand-in for Bukkit's Llama: the members CitizensGUI calls and the enums it lists (the 1.16 API's whole lists).

public interface Llama extends LivingEntity {
	enum Color {
		CREAMY, WHITE, BROWN, GRAY
	}
}
