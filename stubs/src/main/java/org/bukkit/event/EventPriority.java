// Stand-in for Bukkit's EventPriority.

package org.bukkit.event;

public enum EventPriority {
	/**
	 * Bukkit also has LOWEST, LOW, HIGH and MONITOR.
	 */
	NORMAL, HIGHEST
}
