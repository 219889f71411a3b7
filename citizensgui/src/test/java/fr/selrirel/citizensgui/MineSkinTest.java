package fr.selrirel.citizensgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Base64;

import com.google.common.collect.Iterables;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

// Against the MineSkin stand-in on a loopback port
class MineSkinTest extends PluginTestBase {

	static String decoded(NPC npc) {
		// The textures value is Base64; decoded, it holds the skin url.
		return new String(Base64.getDecoder().decode((String) npc.data().get("player-skin-textures")));
	}

	@Test
	void skinCommandGivesTheSelectedNpcTheGeneratedSkin() {
		NPC npc = npc("Bob", "PLAYER");
		command("citizensgui skin http://textures.example/bob.png");
		// Without a selected NPC nothing is generated.
		assertEquals("§cYou must have a NPC selected to do this command.", lastMessage());
		assertNull(npc.data().get("player-skin-textures"));

		command("npc sel " + npc.getId());
		Entity before = npc.getEntity();
		command("citizensgui skin http://textures.example/bob.png");
		assertTrue(decoded(npc).contains("http://textures.example/bob.png"));
		assertTrue(((String) npc.data().get("player-skin-signature")).length() > 0);
		String uuid = npc.data().get("player-skin-name");
		// The cache name is the skin name in lower case.
		assertEquals(uuid.toLowerCase(), npc.data().get("cached-skin-uuid-name"));
		// The NPC is respawned, so its entity is a new one.
		assertNotSame(before, npc.getEntity());
	}

	@Test
	void mineskinScreenShowsTheSkinsAndUsesThem() {
		NPC bob = npc("Bob", "PLAYER");
		command("npc sel " + bob.getId());
		for (int i = 0; i < 19; i++)
			command("citizensgui skin http://textures.example/skin" + i + ".png");
		// with an argument, the ids of the list's second page (18 a page) and their uuids go to the console
		String printed = consoleOf(() -> command("citizensgui mineskin x"));
		// 19 skins at 18 a page leave only id 19 on page 2; uuids print as 32 hex digits.
		assertTrue(printed.lines().anyMatch("19"::equals), printed);
		assertTrue(printed.lines().anyMatch(line -> line.matches("[0-9a-f]{32}")), printed);

		assertEquals("Skins", title());
		assertEquals(Material.PLAYER_HEAD, open().getItem(0).getType());
		// the skin is looked up off the main thread: the click returns before its url comes
		int messages = steve.getMessages().size();
		clickWithoutWaiting(0);
		assertEquals(messages, steve.getMessages().size());
		host.settle();
		String url = lastMessage();
		assertTrue(url.startsWith("http://textures.example/"), url);
		// A right-click makes a new NPC named MineSkin.org at the player's location, wearing that
		// skin.
		click(0, ClickType.RIGHT);
		NPC made = Iterables.getLast(CitizensAPI.getNPCRegistry());
		assertEquals("MineSkin.org", made.getName());
		assertTrue(decoded(made).contains(url));
		assertSame(steve.getLocation(), made.getStoredLocation());

		Inventory skins = open();
		// Slot 20 prints nothing and keeps the same screen open.
		assertEquals("", consoleOf(() -> click(20)));
		assertSame(skins, open());

		// a page asked for while another still loads: only the last one asked for is shown
		clickWithoutWaiting(26);
		// Slot 26 asks for page 2 and slot 18 for page 1; page 1, asked for last, is shown, ending
		// with skin 18 in slot 17.
		clickWithoutWaiting(18);
		host.settle();
		assertEquals("18", name(17));
		assertEquals(" ", name(18));
	}

	// A click whose tasks are not waited for, as when the player clicks again before they end
	void clickWithoutWaiting(int slot) {
		// Fires the event directly, so the tasks it starts are still running when this returns.
		host.server.getPluginManager().callEvent(new InventoryClickEvent(steve, steve.getOpenInventory(), open(), slot, ClickType.LEFT));
	}
}
