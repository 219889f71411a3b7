/*
 * Tests the NPC editor's slots. Toggles, pickers and sub-screens all return to the editor, which
 * then shows the new value in the clicked slot's item name. Each test opens the editor through the
 * list, as a player would, and checks item names, lore or the NPC's own state.
 */
package fr.selrirel.citizensgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.trait.SkinLayers;
import net.citizensnpcs.trait.text.Text;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class EditorTest extends PluginTestBase {

	@Test
	void togglesReopenTheEditorWithTheNewValue() {
		NPC npc = npc("Bob", "PLAYER");
		openEditor(npc);
		click(1);
		// A left click on slot 1 switches look-close; a right click on it opens the range picker
		// instead.
		assertTrue(name(1).contains("enabled=true"), name(1));
		// Each pair gives a slot and its expected name after a single click, which is the stored
		// value flipped once.
		String[][] toggles = { { "2", "§6Collidable: §ffalse" }, { "3", "§6Silent: §ftrue" }, { "4", "§6Invincible: §ffalse" },
				{ "5", "§6Glowing: §ftrue" }, { "7", "§6Nameplate Visible: §ffalse" }, { "9", "§6Flyable: §ftrue" },
				{ "10", "§6Swimming: §ffalse" }, { "11", "§6Gravity: §ffalse" } };
		for (String[] toggle : toggles) {
			click(Integer.parseInt(toggle[0]));
			assertEquals(toggle[1], name(Integer.parseInt(toggle[0])));
		}
		// Slot 16 adds the Text trait and a second click removes it.
		click(16);
		assertTrue(npc.hasTrait(Text.class));
		click(16);
		assertFalse(npc.hasTrait(Text.class));

		NPC zombie = npc("Zed", "ZOMBIE");
		openEditor(zombie);
		click(5);
		// On a ZOMBIE, glowing leaves the "glowing" data unset, while on the PLAYER NPC above the
		// same slot showed true.
		assertNull(zombie.data().get("glowing"));
	}

	// Slot 12 shows the equipment and slot 14 the age for the types Main.entitytypeVerifequipment / entitytypeVerifbaby choose
	@Test
	void slots12And14FollowTheType() {
		// Each row gives a type, then the name prefixes expected in slots 12 and 14; null means
		// that slot must hold no item.
		String[][] cases = { { "CAT", "§6Cat Type", "§6Age" }, { "DROWNED", "§6Equipment", "§6Age" }, { "CREEPER", "§6Powered", null },
				{ "PLAYER", "§6Equipment", "§6Skin Layers" }, { "HORSE", "§6Horse Styles", "§6Age" }, { "SKELETON", "§6Equipment", null },
				{ "BAT", null, null } };
		for (String[] c : cases) {
			openEditor(npc("N", c[0]));
			assertEquals(c[1] != null, name(12) != null && name(12).startsWith(c[1]), c[0] + ": " + name(12));
			assertEquals(c[2] != null, name(14) != null && name(14).startsWith(c[2]), c[0] + ": " + name(14));
		}
	}

	@Test
	void entityTypeListChangesTheType() {
		NPC npc = npc("Bob", "ZOMBIE");
		openEditor(npc);
		click(0);
		assertEquals(54, open().getSize());
		assertEquals("AREA_EFFECT_CLOUD", name(0));
		// Pages hold 45 types, so the next page starts with LLAMA; slot 45 goes back before COW is
		// picked.
		click(53);
		assertEquals("LLAMA", name(0));
		click(45);
		clickNamed("COW");
		assertEquals("§6EntityType: §fCOW", name(0));
		assertEquals(EntityType.COW, npc.getEntity().getType());
	}

	// Shift-click jumps 10 (left) or 100 (right) pages, back only when that many pages lie behind
	@Test
	void lookCloseRangePickerAndItsPageJumps() {
		NPC npc = npc("Bob", "ZOMBIE");
		openEditor(npc);
		click(1, ClickType.RIGHT);
		assertEquals("0", name(0));
		// Pages hold 45 values starting at 0: ten pages on gives 450, and a further hundred gives
		// 4950. Going back reverses this, 4950 − 4500 = 450 and 450 − 450 = 0.
		click(53, ClickType.SHIFT_LEFT);
		assertEquals("450", name(0));
		click(53, ClickType.SHIFT_RIGHT);
		assertEquals("4950", name(0));
		click(45, ClickType.SHIFT_RIGHT);
		assertEquals("450", name(0));
		click(45, ClickType.SHIFT_LEFT);
		assertEquals("0", name(0));
		click(53);
		// From page one (45), ten pages back would land below zero, so the picker stays at 45.
		click(45, ClickType.SHIFT_LEFT);
		assertEquals("45", name(0));
		clickNamed("52");
		assertTrue(name(1).contains("range=52.0"), name(1));
	}

	@Test
	void glowingColorPicker() {
		NPC npc = npc("Bob", "ZOMBIE");
		openEditor(npc);
		click(6);
		assertEquals(27, open().getSize());
		clickNamed("RED");
		assertEquals("RED", npc.data().get("glowing-color"));
		assertEquals("§6Glowing Color: §fRED", name(6));
	}

	@Test
	void respawnDelayPicker() {
		NPC npc = npc("Bob", "ZOMBIE");
		openEditor(npc);
		click(8);
		clickNamed("20");
		assertEquals(20, (int) npc.data().get("respawn-delay"));
		assertEquals("§6Respawn Delay: §f20", name(8));
	}

	@Test
	void teleportToTheNpc() {
		NPC npc = npc("Bob", "ZOMBIE");
		steve.teleport(new Location(host.server.getWorld("world"), 100, 70, 100));
		openEditor(npc);
		click(13);
		// Steve was first moved to 100 70 100; slot 13 puts him at the NPC, and the editor stays
		// open.
		assertEquals("world 0.0 64.0 0.0", steve.getLocation().toString());
		assertEquals("0", title());
	}

	@Test
	void equipmentCopiesWhatThePlayerWears() {
		NPC npc = npc("Bob", "ZOMBIE");
		steve.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
		steve.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD));
		steve.getInventory().setItemInOffHand(new ItemStack(Material.SHIELD));
		openEditor(npc);
		click(12);
		// Slot 12 on a ZOMBIE copies Steve's helmet and both hands onto the NPC, and its lore
		// lists each piece.
		assertTrue(lore(12).contains("§6Helmet: §aIRON_HELMET"), lore(12).toString());
		assertTrue(lore(12).contains("§6Hand: §aDIAMOND_SWORD"));
		assertTrue(lore(12).contains("§6OffHand: §aSHIELD"));
	}

	@Test
	void ageAndSkinLayers() {
		openEditor(npc("Bob", "ZOMBIE"));
		click(14);
		assertEquals("Baby", name(1));
		click(1);
		// Picking Baby stores age −24000 and shows it in slot 14.
		assertEquals("§6Age: §FAge{age=-24000}", name(14));

		NPC player = npc("Carl", "PLAYER");
		openEditor(player);
		click(14);
		assertEquals("§6Skin Layer Hat: §ftrue", name(0));
		// On a PLAYER, slot 14 opens the skin layers; clicking the hat layer hides it, and
		// reopening shows false.
		click(0);
		assertFalse(player.getTrait(SkinLayers.class).isVisible(SkinLayers.Layer.HAT));
		click(14);
		assertEquals("§6Skin Layer Hat: §ffalse", name(0));
	}

	@Test
	void extraFeaturesAndBack() {
		openEditor(npc("Bob", "ZOMBIE"));
		click(15);
		assertEquals("§eBack", name(17));
		// Slot 17 of Extra Features goes back to the editor, and the editor's slot 17 goes back to
		// the list.
		click(17);
		assertEquals("§6Extra Features", name(15));
		click(17);
		assertEquals("CitizensGUI", title());
	}
}
