/*
 * Tests the editor's slot 12, whose item and action depend on the entity type. For some types one
 * click flips a value, for others it opens a picker or a screen of its own. Pickers reopen the
 * screen they came from, which then shows the chosen value; the pick and toggles helpers click in
 * that order and check the clicked slot's new name.
 */
package fr.selrirel.citizensgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.trait.HorseModifiers;

import org.bukkit.event.inventory.ClickType;
import org.junit.jupiter.api.Test;

class TypeScreensTest extends PluginTestBase {

	/**
	 * Opens a fresh NPC's editor and clicks slot 12 once, which for toggle types already flips the
	 * value.
	 */
	void openSlot12(String type) {
		NPC npc = npc("Bob", type);
		openEditor(npc);
		click(12);
	}

	@Test
	void villagerScreen() {
		openSlot12("VILLAGER");
		click(0);
		// The villager screen has 18 slots; its slot 0 opens the profession picker.
		assertEquals(18, open().getSize());
		clickNamed("WEAPONSMITH");
		assertEquals("§6Villager Profession: §fWEAPONSMITH", name(0));
		pick(1, "SNOW", "§6Villager Type: §fSNOW");
		pick(2, "3", "§6Villager Level: §f3");
		// The level picker starts at 1 and holds fewer than six levels, so slot 5 is empty.
		click(2);
		assertEquals("1", name(0));
		assertNull(name(5));
	}

	@Test
	void polarBearRearingToggle() {
		NPC npc = npc("Bob", "POLAR_BEAR");
		openEditor(npc);
		assertEquals("§6Rearing: §ffalse", name(12));
		// Rearing starts false and one click on slot 12 sets it.
		click(12);
		assertEquals("§6Rearing: §ftrue", name(12));
	}

	@Test
	void mooshroomVariantPicker() {
		NPC npc = npc("Bob", "MUSHROOM_COW");
		openEditor(npc);
		// The variant starts as RED; slot 12 opens the picker directly.
		assertEquals("§6MushroomCow Variant: §fRED", name(12));
		pick(12, "BROWN", "§6MushroomCow Variant: §fBROWN");
	}

	@Test
	void tropicalFishScreen() {
		openSlot12("TROPICAL_FISH");
		pick(0, "RED", "§6Body Color: §fRED");
		pick(1, "BETTY", "§6Pattern: §fBETTY");
		pick(2, "BLUE", "§6Pattern Color: §fBLUE");
	}

	// Clicks the slot, picks the value in the picker it opens, and checks the name the slot then shows
	void pick(int slot, String value, String shown) {
		// Requires the named value to be in the picker; otherwise clickNamed fails.
		click(slot);
		clickNamed(value);
		assertEquals(shown, name(slot));
	}

	// Clicks each slot and checks the name it then shows
	void toggles(String... slotAndName) {
		// The arguments come in slot and name pairs, so their count must be even.
		for (int i = 0; i < slotAndName.length; i += 2) {
			int slot = Integer.parseInt(slotAndName[i]);
			click(slot);
			assertEquals(slotAndName[i + 1], name(slot));
		}
	}

	@Test
	void horseScreen() {
		NPC npc = npc("Bob", "HORSE");
		openEditor(npc);
		click(12);
		pick(0, "WHITE_DOTS", "§6Horse Styles: §fWHITE_DOTS");
		pick(1, "BLACK", "§6Horse Color: §fBLACK");
		// Slots 2 and 3 each change their own value but show different texts.
		toggles("2", "§6Horse Saddle: §fSADDLE", "3", "§6Horse Saddle: §ftrue");
		pick(4, "DIAMOND_HORSE_ARMOR", "§6Horse Armor: §fDIAMOND_HORSE_ARMOR");
		// A middle click on slot 4 removes the armor instead of opening the picker.
		click(4, ClickType.MIDDLE);
		assertNull(npc.getTrait(HorseModifiers.class).getArmor());
	}

	@Test
	void slot12TogglesReopenTheEditor() {
		String[][] cases = { { "CREEPER", "§6Powered: §fPowered{powered=true}" }, { "ENDERMAN", "§6Angry: §ftrue" },
				{ "WITHER", "§6Wither Charged: §ftrue" }, { "PIG", "§6Saddle: §ftrue" }, { "SNOWMAN", "§6Derp: §ftrue" } };
		for (String[] c : cases) {
			openSlot12(c[0]);
			// For these types the single click made by openSlot12 has already flipped the value
			// shown in slot 12.
			assertEquals(c[1], name(12), c[0]);
		}
	}

	@Test
	void slot12PickersSetTheValueShownInTheEditor() {
		String[][] cases = { { "SLIME", "3", "§6Slime Size: §f3" }, { "MAGMA_CUBE", "4", "§6Slime Size: §f4" },
				{ "SHEEP", "RED", "§6Wool Color: §fWoolColor{color=RED}" }, { "RABBIT", "GOLD", "§6Rabbit Type: §fGOLD" },
				{ "PHANTOM", "5", "§6Phantom Variant: §f5" }, { "PARROT", "BLUE", "§6Parrot Variant: §fBLUE" },
				{ "PUFFERFISH", "2", "§6Puff State: §f2" } };
		for (String[] c : cases) {
			openSlot12(c[0]);
			// For these types slot 12 opens a picker at once, and picking returns to the editor.
			clickNamed(c[1]);
			assertEquals(c[2], name(12), c[0]);
		}
	}

	@Test
	void wolfScreen() {
		openSlot12("WOLF");
		// The wolf screen has five slots.
		assertEquals(5, open().getSize());
		pick(0, "BLUE", "§6CollarColor: §fBLUE");
		toggles("1", "§6Angry: §ftrue", "2", "§6Sitting: §ftrue", "3", "§6Tamed: §ftrue");
	}

	@Test
	void ocelotTypeAndSitting() {
		openSlot12("OCELOT");
		clickNamed("RED_CAT");
		assertEquals("§6Ocelot Type: §fRED_CAT §6Sitting: §ffalse", name(12));
		// A right click on slot 12 changes only the sitting value; the type stays RED_CAT.
		click(12, ClickType.RIGHT);
		assertEquals("§6Ocelot Type: §fRED_CAT §6Sitting: §ftrue", name(12));
	}

	@Test
	void pandaScreen() {
		openSlot12("PANDA");
		pick(0, "LAZY", "§6Main Gene: §fLAZY");
		pick(1, "WEAK", "§6Hidden Gene: §fWEAK");
		toggles("2", "§6Panda Sitting: §ftrue");
	}

	@Test
	void beeScreen() {
		openSlot12("BEE");
		toggles("1", "§6Nectar: §ftrue", "2", "§6Stung: §ftrue");
		click(0);
		clickNamed("5");
		// The anger picker returns to the editor, not to the bee screen, so slot 12 is clicked
		// again before checking slot 0.
		click(12);
		assertEquals("§6Anger: §f5", name(0));
	}

	@Test
	void catScreen() {
		openSlot12("CAT");
		pick(0, "CALICO", "§6Cat Type: §fCALICO");
		pick(1, "BLUE", "§6Collar Color: §fBLUE");
		toggles("2", "§6Cat Lying: §ftrue", "3", "§6Cat Sitting: §ftrue");
	}

	@Test
	void foxScreen() {
		openSlot12("FOX");
		pick(0, "SNOW", "§6Fox Type: §fSNOW");
		toggles("1", "§6Fox Crouching: §ftrue", "2", "§6Fox Sitting: §ftrue", "3", "§6Fox Sleeping: §ftrue");
	}

	@Test
	void llamaScreen() {
		openSlot12("LLAMA");
		pick(0, "GRAY", "§6Llama Color: §fGRAY");
		pick(1, "4", "§6Strength: §f4");
		// The strength picker starts at 1 and holds fewer than six values.
		click(1);
		assertEquals("1", name(0));
		assertNull(name(5));
	}

	@Test
	void shulkerScreen() {
		openSlot12("SHULKER");
		pick(0, "RED", "§6Color: §fRED");
		pick(1, "10", "§6Peek: §f10");
	}
}
