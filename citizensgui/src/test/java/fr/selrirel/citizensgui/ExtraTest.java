/*
 * Tests the editor's Extra Features screen (slot 15): Sentinel stats, Sentinel editing, mounting
 * and the first hologram line. Sentinel values are changed through number pickers, through the
 * next chat line or through removal screens, and each of these returns to the Sentinel screen,
 * whose slot 26 is Back.
 */
package fr.selrirel.citizensgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.citizensnpcs.api.npc.NPC;

import org.bukkit.event.inventory.ClickType;
import org.junit.jupiter.api.Test;
import org.mcmonkey.sentinel.SentinelTrait;

class ExtraTest extends PluginTestBase {

	/**
	 * The editor is opened through the list, which also selects Guard, so "citizensgui edit"
	 * reopens it later.
	 */
	SentinelTrait openSentinelScreen() {
		NPC npc = npc("Guard", "ZOMBIE");
		npc.addTrait(SentinelTrait.class);
		openEditor(npc);
		click(15);
		click(0);
		return npc.getTrait(SentinelTrait.class);
	}

	@Test
	void sentinelStatsAndScreen() {
		openEditor(npc("Bob", "ZOMBIE"));
		click(15);
		// Without SentinelTrait, slot 0 carries only a warning line in its lore.
		assertEquals(List.of("§6Sentinel Stats:", "§c>>The citizen hasn't Sentinel trait<<"), List.of(name(0), lore(0).get(0)));

		NPC npc = npc("Guard", "ZOMBIE");
		npc.addTrait(SentinelTrait.class);
		npc.getTrait(SentinelTrait.class).allTargets.targets.add("ZOMBIE");
		openEditor(npc);
		click(15);
		assertEquals("§6Health: §F20.0 / 20.0", lore(0).get(0));
		assertTrue(lore(0).contains("§6Target(s): §FZOMBIE"));
		click(0);
		assertEquals(27, open().getSize());
		assertEquals("§6Health: §f20.0", name(0));

		npc.despawn();
		openEditor(npc);
		click(15);
		// A despawned NPC has no current health, so that part of the line shows null.
		assertEquals("§6Health: §Fnull / 20.0", lore(0).get(0));
	}

	// Each number picker sets its field and returns to the Sentinel screen, which shows the value
	@Test
	void sentinelNumberPickers() {
		openSentinelScreen();
		for (int slot : new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 10, 11, 12, 13, 14, 16, 17, 18, 19, 20 }) {
			click(slot);
			click(3);
			assertEquals("§eBack", name(26), "slot " + slot);
			// The value shown ends in 3, 3.0 or 0.6, depending on the field.
			assertTrue(name(slot).matches(".*§f(3|3\\.0|0\\.6)"), name(slot));
		}
	}

	// The next chat line sets the value and is not sent to chat; a target must be valid
	@Test
	void sentinelChatInputs() {
		SentinelTrait sentinel = openSentinelScreen();
		// 9 sets the squad, 15 the greeting, and 21, 22 and 23 add a target, avoid and ignore; the
		// last row's "nonsense" is rejected.
		String[][] inputs = { { "9", "alpha" }, { "15", "Hello there" }, { "21", "zombies" }, { "22", "player:Bob" }, { "23", "npc:Alice" },
				{ "21", "nonsense" } };
		for (String[] input : inputs) {
			command("citizensgui edit");
			click(15);
			click(0);
			click(Integer.parseInt(input[0]));
			// The screen closes while the plugin waits for the chat line.
			assertNull(open());
			host.chat(steve, input[1]);
		}
		assertEquals("alpha", sentinel.squad);
		assertEquals("Hello there", sentinel.greetingText);
		assertEquals(List.of("ZOMBIE"), sentinel.allTargets.targets);
		assertEquals(List.of("player:Bob"), sentinel.allAvoids.targets);
		assertEquals(List.of("npc:Alice"), sentinel.allIgnores.targets);
		assertEquals("§4Target isn't valid", lastMessage());
		// A line taken as input must never be broadcast as Steve's chat.
		assertFalse(steve.getMessages().stream().anyMatch(message -> message.startsWith("<Steve>")), steve.getMessages().toString());
	}

	@Test
	void sentinelRemoveScreens() {
		SentinelTrait sentinel = openSentinelScreen();
		sentinel.allTargets.targets.add("ZOMBIE");
		sentinel.allAvoids.targets.add("player:Bob");
		sentinel.allIgnores.targets.add("npc:Alice");
		for (int slot : new int[] { 21, 22, 23 }) {
			// A right click on 21, 22 or 23 opens that list's removal screen; clicking slot 0
			// removes the one entry.
			click(slot, ClickType.RIGHT);
			click(0);
			assertEquals("§eBack", name(26));
		}
		assertTrue(sentinel.allTargets.targets.isEmpty() && sentinel.allAvoids.targets.isEmpty() && sentinel.allIgnores.targets.isEmpty());
	}

	@Test
	void mountOnAnotherNpc() {
		NPC horse = npc("Horse", "HORSE");
		NPC rider = npc("Rider", "ZOMBIE");
		openEditor(rider);
		click(15);
		assertEquals("§6Mount: §fnull", name(1));
		click(1);
		assertEquals("Select a mount", lastMessage());
		assertNull(open());
		// Steve is not sneaking, so this right click only sets the mount and opens no editor.
		host.rightClick(steve, horse);
		openEditor(rider);
		click(15);
		assertEquals("§6Mount: §f" + horse.getId(), name(1));
	}

	@Test
	void hologramFirstLine() {
		NPC npc = npc("Bob", "ZOMBIE");
		openEditor(npc);
		click(15);
		assertEquals("§c>>The citizen hasn't Hologram trait<<", lore(2).get(0));
		// The hologram lines go to Bob, selected when his entry was clicked in the list; slot 2
		// shows only the first line.
		command("npc hologram add Hello");
		command("npc hologram add World");
		openEditor(npc);
		click(15);
		assertEquals("Hello", name(2));
	}
}
