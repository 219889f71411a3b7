// Stand-in for Bukkit's Cat: the members CitizensGUI calls and the enums it lists (the 1.16 API's whole lists).

package org.bukkit.entity;

public interface Cat extends LivingEntity {
	enum Type {
		TABBY, BLACK, RED, SIAMESE, BRITISH_SHORTHAIR, CALICO, PERSIAN, RAGDOLL, WHITE, JELLIE, ALL_BLACK
	}
}
