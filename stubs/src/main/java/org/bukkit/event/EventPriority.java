package org.bukkit.event;

// Stand-in for Bukkit's EventPriority.

public enum EventPriority {
	NORMAL, HIGHEST
}
