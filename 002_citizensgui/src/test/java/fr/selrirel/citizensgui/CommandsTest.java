package fr.selrirel.citizensgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.citizensnpcs.api.npc.NPC;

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

	@Test
	void traitListHoldsOnlyTheNpcsWithThatTrait() {
		npc("Bob", "ZOMBIE");
		NPC alice = npc("Alice", "ZOMBIE");
		npc("Carl", "ZOMBIE");
		command("npc sel " + alice.getId());
		command("npc hologram add Hello");
		command("citizensgui trait net.citizensnpcs.trait.HologramTrait");
		assertEquals("Alice", name(0));
		assertNull(name(1));
	}

	// The editor and the screens it opens hand the trait on, so that their way back returns to the same filtered list
	@Test
	void traitListIsKeptOnTheWayBack() {
		npc("Bob", "ZOMBIE");
		NPC alice = npc("Alice", "ZOMBIE");
		command("npc sel " + alice.getId());
		command("npc hologram add Hello");
		for (int screen : new int[] { 15, 6, 1 }) {
			command("citizensgui trait net.citizensnpcs.trait.HologramTrait");
			click(0);
			if (screen == 1)
				host.click(steve, 1, org.bukkit.event.inventory.ClickType.RIGHT);
			else
				click(screen);
			click(screen == 15 ? 17 : 3);
			click(17);
			assertEquals("Alice", name(0));
			assertNull(name(1), "after screen " + screen);
		}
	}
}
