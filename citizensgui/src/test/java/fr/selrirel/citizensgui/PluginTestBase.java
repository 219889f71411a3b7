package fr.selrirel.citizensgui;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import com.google.common.collect.Iterables;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;

import stubs.ConsoleServer;
import stubs.MineSkinServer;

// Each test starts a stand-in server that reads plugin.yml and enables the plugin, with Steve (all permissions) online
abstract class PluginTestBase {

	/**
	 * Started once when the class loads and shared by every test; a start failure fails the class
	 * before any test runs.
	 */
	static final MineSkinServer mineskin;

	static {
		try {
			mineskin = MineSkinServer.start();
		} catch (Exception e) {
			// A static initializer cannot throw a checked exception, so it is wrapped.
			throw new ExceptionInInitializerError(e);
		}
		// Set in the static block, so it is in place before any @BeforeEach loads the plugin.
		System.setProperty("citizensgui.mineskin", mineskin.getAddress());
	}

	ConsoleServer host;
	Player steve;

	@BeforeEach
	void startServer() throws Exception {
		host = new ConsoleServer();
		steve = host.steve;
		host.load(getClass().getClassLoader());
	}

	NPC npc(String name, String type) {
		host.command(steve, "npc create " + name + " " + type);
		// The last NPC the registry yields is taken as the one just made. If the command made
		// none, this returns an older NPC, or throws on an empty registry.
		return Iterables.getLast(CitizensAPI.getNPCRegistry());
	}

	void command(String line) {
		host.command(steve, line);
	}

	void click(int slot) {
		host.click(steve, slot, ClickType.LEFT);
	}

	void click(int slot, ClickType type) {
		host.click(steve, slot, type);
	}

	Inventory open() {
		// Null when nothing is open; title, name and lore then throw.
		return steve.getOpenInventory() == null ? null : steve.getOpenInventory().getTopInventory();
	}

	String title() {
		return open().getTitle();
	}

	String name(int slot) {
		ItemStack item = open().getItem(slot);
		// Null for an empty slot. The lore helper has no such check and throws there.
		return item == null ? null : item.getItemMeta().getDisplayName();
	}

	List<String> lore(int slot) {
		return open().getItem(slot).getItemMeta().getLore();
	}

	// Clicks the item of that display name in the open inventory
	void clickNamed(String name) {
		// The first matching slot wins, and the open inventory is read again on each pass.
		for (int slot = 0; slot < open().getSize(); slot++) {
			if (name.equals(name(slot))) {
				click(slot);
				return;
			}
		}
		throw new AssertionError("no item named " + name + " in " + title());
	}

	// What the action prints on the server's console, standard output and error alike
	String consoleOf(Runnable action) {
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		// This runs after setOut, so standard error goes into the same buffer; swapping the two
		// lines would leave it on the real stream.
		System.setErr(System.out);
		try {
			action.run();
		} finally {
			// Restored even when the action throws, so later output is not captured.
			System.setOut(out);
			System.setErr(err);
		}
		return printed.toString();
	}

	String lastMessage() {
		List<String> messages = steve.getMessages();
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	// Opens the editor of the NPC through the list, as a player does
	void openEditor(NPC npc) {
		command("citizensgui");
		// This relies on the list putting the NPC of id n in slot n.
		click(npc.getId());
	}
}
