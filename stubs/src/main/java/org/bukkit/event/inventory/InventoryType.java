// Stand-in for Bukkit's InventoryType.

package org.bukkit.event.inventory;

public enum InventoryType {
	/**
	 * Bukkit has many more types; these sizes match its defaults.
	 */
	CHEST(27), HOPPER(5), PLAYER(41);

	private final int size;

	InventoryType(int size) {
		this.size = size;
	}

	public int getDefaultSize() {
		return size;
	}
}
