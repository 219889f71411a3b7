/*
 * Tests the plugin's commands, its paged NPC list and the way into and back out of the editor.
 * NPCs get ids 0, 1, 2… in the order they are created, and on the first page slot n of the list
 * holds the NPC with id n. Clicking an entry selects that NPC and opens its editor, whose title is
 * the id.
 */
package fr.selrirel.citizensgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class CommandsTest extends PluginTestBase {

	@Test
	void listShowsTheNpcsInIdOrderOnlyWithThePermission() {
		npc("Bob", "VILLAGER");
		NPC alice = npc("Alice", "ZOMBIE");
		npc("Carl", "PLAYER");
		steve.closeInventory();
		// The sender here only takes messages and is not Steve, so nothing may open in Steve's
		// view; he closed his inventory just before.
		host.server.dispatchCommand(message -> {
		}, "citizensgui");
		assertNull(steve.getOpenInventory());
		command("citizensgui");
		assertEquals("CitizensGUI", title());
		assertEquals(54, open().getSize());
		assertEquals("Bob", name(0));
		assertEquals("Alice", name(1));
		assertEquals("Carl", name(2));
		// The third lore line of each list entry shows the NPC's id.
		assertEquals("§6Npc Id: §a1", lore(1).get(2));
		click(1);
		assertEquals("1", title());
		assertEquals(18, open().getSize());
		assertSame(alice, CitizensAPI.getDefaultNPCSelector().getSelected(steve));

		// Alex is created with false and is given "npcgui", the plugin's command; no inventory may
		// open for him.
		Player alex = new Player("Alex", false, new Location(host.server.getWorld("world"), 0, 64, 0));
		host.command(alex, "npcgui");
		assertNull(alex.getOpenInventory());
	}

	@Test
	void startRegistersTheCommandAndReportsTheNpcCount40TicksLater() {
		npc("Bob", "ZOMBIE");
		npc("Alice", "ZOMBIE");
		assertSame(Main.instance, host.server.getPluginCommand("npcgui").getExecutor());
		// The metrics chart is added 40 ticks after start: 39 ticks print nothing and the 40th
		// prints the NPC count.
		assertEquals("", consoleOf(() -> ticks(39)));
		assertEquals("[Metrics] npcs: 2", consoleOf(() -> ticks(1)).trim());
	}

	void ticks(int count) {
		for (int i = 0; i < count; i++)
			host.server.getScheduler().tick();
	}

	// 45 a page, in the natural order of the ids; Next Page only when more remain
	@Test
	void listPages() {
		for (int i = 0; i < 45; i++)
			npc("N" + i, "ZOMBIE");
		command("citizensgui");
		// Natural order keeps N10 in slot 10, where plain text order (N0, N1, N10…) would put it
		// in slot 2.
		assertEquals("N10", name(10));
		assertEquals("N44", name(44));
		// With exactly 45 NPCs there is no next page: slot 53 is a blank filler and clicking it
		// leaves page one open.
		assertEquals(" ", name(53));
		click(53);
		assertEquals("N0", name(0));

		npc("N45", "ZOMBIE");
		command("citizensgui");
		assertEquals("Next Page", name(53));
		click(53);
		assertEquals("N45", name(0));
		assertNull(name(1));
		assertEquals(" ", name(53));
		// The second page holds only N45; its slot 45 leads back to the first page.
		assertEquals("Last Page", name(45));
		click(45);
		assertEquals("N0", name(0));
	}

	@Test
	void nearListHoldsTheSpawnedNpcs() {
		NPC bob = npc("Bob", "ZOMBIE");
		npc("Alice", "ZOMBIE");
		bob.despawn();
		command("citizensgui");
		// Slot 49 switches between the full list and the near list. The near list omits the
		// despawned Bob, so Alice (id 1) is in slot 0 there.
		click(49);
		assertEquals("CitizensNearGUI", title());
		assertEquals("Alice", name(0));
		assertNull(name(1));
		click(49);
		assertEquals("CitizensGUI", title());
		click(49);
		click(0);
		assertEquals("1", title());
	}

	@Test
	void editOpensTheSelectedNpcsEditor() {
		npc("Bob", "ZOMBIE");
		command("citizensgui edit");
		assertEquals("§cYou must have a NPC selected to do this command.", lastMessage());
		assertNull(open());
		// Selecting id 0 picks Bob, whose editor is then titled "0".
		command("npc sel 0");
		command("citizensgui edit");
		assertEquals("0", title());
	}

	@Test
	void sneakingRightClickSelectsAndEdits() {
		npc("Bob", "ZOMBIE");
		NPC alice = npc("Alice", "ZOMBIE");
		// A plain right click opens nothing; only a right click while sneaking opens the editor
		// and selects the NPC.
		host.rightClick(steve, alice);
		assertNull(open());
		steve.setSneaking(true);
		host.rightClick(steve, alice);
		assertEquals("1", title());
		assertSame(alice, CitizensAPI.getDefaultNPCSelector().getSelected(steve));
	}

	@Test
	void testPrintsTheSpawnedNpcsWithAT() {
		npc("Otto", "ZOMBIE");
		npc("Bob", "ZOMBIE");
		npc("Pete", "ZOMBIE").despawn();
		// Of the three, only Otto is both spawned and has a t in its name: Bob has none, and Pete
		// is despawned.
		assertEquals("Otto", consoleOf(() -> command("citizensgui test")).trim());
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

		// another player's filtered list leaves this player's list as it was
		command("citizensgui");
		// If Alex's filter had reached Steve's list, it would hold only Alice and slot 2 would be
		// empty; here slot 2 is Carl, id 2.
		host.command(new Player("Alex", true, steve.getLocation()), "citizensgui trait net.citizensnpcs.trait.HologramTrait");
		click(2);
		assertEquals("2", title());
	}

	// The editor and the screens it opens hand the trait on, so that their way back returns to the same filtered list
	@Test
	void traitListIsKeptOnTheWayBack() {
		npc("Bob", "ZOMBIE");
		NPC alice = npc("Alice", "ZOMBIE");
		command("npc sel " + alice.getId());
		command("npc hologram add Hello");
		// 15 is Extra Features, 6 the glowing color picker, and 1 (right-clicked) the look-close
		// range picker.
		for (int screen : new int[] { 15, 6, 1 }) {
			command("citizensgui trait net.citizensnpcs.trait.HologramTrait");
			click(0);
			if (screen == 1)
				host.click(steve, 1, org.bukkit.event.inventory.ClickType.RIGHT);
			else
				click(screen);
			// Slot 17 leaves Extra Features and slot 3 is clicked in either picker; the later 17
			// is the editor's way back to the list.
			click(screen == 15 ? 17 : 3);
			click(17);
			assertEquals("Alice", name(0));
			assertNull(name(1), "after screen " + screen);
		}
	}
}
