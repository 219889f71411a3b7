// Stand-in for Bukkit's ClickType.

package org.bukkit.event.inventory;

public enum ClickType {
	/**
	 * Bukkit has more, such as NUMBER_KEY and DOUBLE_CLICK.
	 */
	LEFT, SHIFT_LEFT, RIGHT, SHIFT_RIGHT, MIDDLE
}
