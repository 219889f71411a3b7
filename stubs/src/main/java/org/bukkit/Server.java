// Stand-in for Bukkit's Server: one world, the plugin manager, the scheduler and the commands (see stubs/ in the README).

package org.bukkit;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private final List<World> worlds = List.of(new World("world"));
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, PluginCommand> commands = new ConcurrentHashMap<>();

	public World getWorld(String name) {
		return worlds.stream().filter(world -> world.getName().equals(name)).findFirst().orElse(null);
	}

	public List<World> getWorlds() {
		return worlds;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	// Registers the command under its name and each alias
	public void register(PluginCommand command, List<String> aliases) {
		commands.put(command.getName().toLowerCase(), command);
		aliases.forEach(alias -> commands.put(alias.toLowerCase(), command));
	}

	// Runs "label arg…" for the sender, as typed after the slash; false when no command has that label
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null || command.getExecutor() == null)
			return false;
		command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}
}
