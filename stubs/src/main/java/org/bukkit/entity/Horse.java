// Stand-in for Bukkit's Horse: the members CitizensGUI calls and the enums it lists (the 1.16 API's whole lists).

package org.bukkit.entity;

public interface Horse extends LivingEntity {
	void setColor(Color color);

	void setStyle(Style style);

	org.bukkit.inventory.HorseInventory getInventory();

	enum Color {
		WHITE, CREAMY, CHESTNUT, BROWN, BLACK, GRAY, DARK_BROWN
	}

	enum Style {
		NONE, WHITE, WHITEFIELD, WHITE_DOTS, BLACK_DOTS
	}
}
