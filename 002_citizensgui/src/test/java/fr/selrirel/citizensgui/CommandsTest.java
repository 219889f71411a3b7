package fr.selrirel.citizensgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class CommandsTest extends PluginTestBase {

	@Test
	void listShowsTheNpcsInIdOrderOnlyWithThePermission() {
		npc("Bob", "VILLAGER");
		npc("Alice", "ZOMBIE");
		npc("Carl", "PLAYER");
		command("citizensgui");
		assertEquals("CitizensGUI", title());
		assertEquals(54, open().getSize());
		assertEquals("Bob", name(0));
		assertEquals("Alice", name(1));
		assertEquals("Carl", name(2));
		assertEquals("§6Npc Id: §a1", lore(1).get(2));

		Player alex = new Player("Alex", false, new Location(host.server.getWorld("world"), 0, 64, 0));
		host.command(alex, "npcgui");
		assertNull(alex.getOpenInventory());
	}
}
