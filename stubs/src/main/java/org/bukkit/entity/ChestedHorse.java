package org.bukkit.entity;

// Stand-in for Bukkit's ChestedHorse: the member that CitizensGUI loads by name.

public interface ChestedHorse extends LivingEntity {
	void setCarryingChest(boolean chest);
}
