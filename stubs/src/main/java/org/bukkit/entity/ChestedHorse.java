// Stand-in for Bukkit's ChestedHorse: the member that CitizensGUI loads by name.

package org.bukkit.entity;

public interface ChestedHorse extends LivingEntity {
	void setCarryingChest(boolean chest);
}
