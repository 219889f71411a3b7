// Stand-in for Bukkit's BukkitRunnable.

package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike Bukkit, scheduling twice throws nothing here.
 */
public abstract class BukkitRunnable implements Runnable {

	public void runTask(JavaPlugin plugin) {
		runTaskLater(plugin, 1);
	}

	public void runTaskLater(JavaPlugin plugin, long delay) {
		Bukkit.getScheduler().runTaskLater(plugin, this, delay);
	}

	public void runTaskAsynchronously(JavaPlugin plugin) {
		Bukkit.getScheduler().runTaskAsynchronously(plugin, this);
	}
}
