// Stand-in for Bukkit's static access to the running server (see stubs/ in the README).

package org.bukkit;

import java.util.List;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static List<World> getWorlds() {
		return server.getWorlds();
	}

	/**
	 * Any size is accepted here; Bukkit throws IllegalArgumentException unless the size is a
	 * multiple of 9.
	 */
	public static Inventory createInventory(InventoryHolder holder, int size, String title) {
		return new Inventory(holder, size, title, InventoryType.CHEST);
	}

	public static Inventory createInventory(InventoryHolder holder, InventoryType type, String title) {
		return new Inventory(holder, type.getDefaultSize(), title, type);
	}
}
