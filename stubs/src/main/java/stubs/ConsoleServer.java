// The host's part of a Minecraft server, and no more: loads plugin jars as a server does (plugin.yml, main class, onEnable),
// then lets one player, Steve, type commands, click slots, right-click NPCs and chat, and prints what he sees (see the README).

package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.citizensnpcs.Citizens;
import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.event.NPCRightClickEvent;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {

	public final Server server = new Server();
	public final Citizens citizens = new Citizens();
	public final Player steve;

	public ConsoleServer() {
		Bukkit.setServer(server);
		CitizensAPI.setImplementation(citizens);
		PluginCommand npc = new PluginCommand("npc");
		npc.setExecutor(citizens);
		server.register(npc, List.of());
		server.getPluginManager().enablePlugin("Citizens");
		// Sentinel is reported as enabled though no Sentinel code is loaded.
		server.getPluginManager().enablePlugin("Sentinel");
		steve = new Player("Steve", true, new Location(server.getWorld("world"), 0.5, 64, 0.5));
	}

	// Reads plugin.yml from the loader, registers its commands, creates its main class and enables it
	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
		commands.forEach((name, command) -> server.register(new PluginCommand(name),
				(List<String>) Optional.ofNullable(command).map(c -> c.get("aliases")).orElse(List.of())));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		// The plugin counts as enabled only after onEnable returns here; Bukkit marks it enabled
		// before calling onEnable, so isPluginEnabled differs inside it.
		server.getPluginManager().enablePlugin((String) description.get("name"));
		for (String name : commands.keySet()) {
			if (server.getPluginCommand(name).getExecutor() == null)
				server.getPluginCommand(name).setExecutor(plugin);
		}
		settle();
		return plugin;
	}

	public void settle() {
		server.getScheduler().settle();
	}

	// The player runs a command, as typed after the slash
	public void command(Player player, String line) {
		if (!server.dispatchCommand(player, line))
			player.sendMessage("Unknown command. Type \"/help\" for help.");
		settle();
	}

	// The player clicks that slot of the open top inventory
	public void click(Player player, int slot, ClickType click) {
		InventoryView view = player.getOpenInventory();
		if (view == null)
			throw new IllegalStateException(player.getName() + " has no open inventory");
		// Only the top inventory can be clicked here; Bukkit also sends clicks on the player's own
		// inventory.
		server.getPluginManager().callEvent(new InventoryClickEvent(player, view, view.getTopInventory(), slot, click));
		settle();
	}

	public void rightClick(Player player, NPC npc) {
		server.getPluginManager().callEvent(new NPCRightClickEvent(npc, player));
		settle();
	}

	// The chat event comes on another thread; a line that no listener cancels goes to chat
	public void chat(Player player, String message) {
		server.getScheduler().runTaskAsynchronously(null, () -> {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
			server.getPluginManager().callEvent(event);
			// The line goes unchanged to the speaker only, ignoring any message, format or
			// recipients a listener set; Bukkit sends the event's formatted message to its
			// recipients.
			if (!event.isCancelled())
				player.sendMessage("<" + player.getName() + "> " + message);
		});
		settle();
	}

	// One typed line for Steve
	public void handle(String line) {
		String[] words = line.trim().split("\\s+");
		switch (words[0]) {
		case "click":
			click(steve, Integer.parseInt(words[1]), words.length > 2 ? ClickType.valueOf(words[2].toUpperCase()) : ClickType.LEFT);
			break;
		case "rightclick":
			rightClick(steve, CitizensAPI.getNPCRegistry().getById(Integer.parseInt(words[1])));
			break;
		case "sneak":
			steve.setSneaking(words[1].equals("on"));
			break;
		case "chat":
			chat(steve, line.trim().substring(4).trim());
			break;
		case "wear":
			wear(steve.getInventory(), words[1].toUpperCase(), new ItemStack(Material.valueOf(words[2].toUpperCase())));
			break;
		default:
			if (!line.startsWith("/"))
				throw new IllegalArgumentException("Unknown line: " + line);
			command(steve, line.substring(1));
		}
	}

	private static void wear(PlayerInventory inventory, String slot, ItemStack item) {
		switch (slot) {
		case "HELMET" -> inventory.setHelmet(item);
		case "CHESTPLATE" -> inventory.setChestplate(item);
		case "LEGGINGS" -> inventory.setLeggings(item);
		case "BOOTS" -> inventory.setBoots(item);
		case "HAND" -> inventory.setItemInMainHand(item);
		case "OFF_HAND" -> inventory.setItemInOffHand(item);
		default -> throw new IllegalArgumentException("Unknown slot: " + slot);
		}
	}

	// What Steve sees: the messages sent to him since the last time, his location, the open inventory
	public void show(PrintStream out, String lastLocation) {
		synchronized (steve.getMessages()) {
			steve.getMessages().forEach(message -> out.println("[message] " + message));
			steve.getMessages().clear();
		}
		if (!steve.getLocation().toString().equals(lastLocation))
			out.println("[location] " + steve.getLocation());
		InventoryView view = steve.getOpenInventory();
		if (view == null) {
			out.println("[inventory] none");
			return;
		}
		Inventory top = view.getTopInventory();
		out.println("[inventory] \"" + top.getTitle() + "\" (" + top.getSize() + " slots)");
		ItemStack[] items = top.getContents();
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] == null)
				continue;
			ItemMeta meta = items[slot].getItemMeta();
			out.println("  " + slot + " " + items[slot].getType() + " " + meta.getDisplayName());
			Optional.ofNullable(meta.getLore()).orElse(List.of()).forEach(lore -> out.println("      " + lore));
		}
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
		System.setOut(out);
		MineSkinServer mineskin = MineSkinServer.start();
		System.setProperty("citizensgui.mineskin", mineskin.getAddress());
		out.println("[server] MineSkin stand-in at " + mineskin.getAddress());
		ConsoleServer console = new ConsoleServer();
		for (String jar : args) {
			// Each jar gets its own loader with no view of other jars' classes, where Bukkit lets
			// plugins load each other's classes.
			JavaPlugin plugin = console.load(new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }, ConsoleServer.class.getClassLoader()));
			out.println("[server] Enabled " + plugin.getClass().getName() + " from " + jar);
		}
		BlockingQueue<Optional<String>> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null;)
					lines.add(Optional.of(line));
			} catch (Exception e) {
				e.printStackTrace();
			}
			lines.add(Optional.empty());
		});
		reader.setDaemon(true);
		reader.start();
		String location = console.steve.getLocation().toString();
		// The main thread: a tick every 50 ms, and each typed line as it comes
		while (true) {
			Optional<String> line = lines.poll(50, TimeUnit.MILLISECONDS);
			if (line == null) {
				// Ticks run only while no line is waiting, so a burst of input delays them; a
				// server ticks at a steady 20 per second.
				console.server.getScheduler().tick();
				continue;
			}
			if (line.isEmpty())
				break;
			if (line.get().isBlank())
				continue;
			out.println("> " + line.get());
			try {
				console.handle(line.get());
			} catch (RuntimeException e) {
				out.println("[error] " + e);
			}
			console.show(out, location);
			location = console.steve.getLocation().toString();
		}
		mineskin.stop();
		out.println("[server] Stopped");
	}
}
