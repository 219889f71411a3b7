package fr.selrirel.citizensgui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.citizensnpcs.api.npc.NPC;

import org.junit.jupiter.api.Test;

class TypeScreensTest extends PluginTestBase {

	void openSlot12(String type) {
		NPC npc = npc("Bob", type);
		openEditor(npc);
		click(12);
	}

	@Test
	void villagerScreen() {
		openSlot12("VILLAGER");
		click(0);
		assertEquals(18, open().getSize());
		clickNamed("WEAPONSMITH");
		assertEquals("§6Villager Profession: §fWEAPONSMITH", name(0));
		click(1);
		clickNamed("SNOW");
		assertEquals("§6Villager Type: §fSNOW", name(1));
		click(2);
		clickNamed("3");
		assertEquals("§6Villager Level: §f3", name(2));
	}

	@Test
	void polarBearRearingToggle() {
		NPC npc = npc("Bob", "POLAR_BEAR");
		openEditor(npc);
		assertEquals("§6Rearing: §ffalse", name(12));
		click(12);
		assertEquals("§6Rearing: §ftrue", name(12));
	}

	@Test
	void mooshroomVariantPicker() {
		NPC npc = npc("Bob", "MUSHROOM_COW");
		openEditor(npc);
		assertEquals("§6MushroomCow Variant: §fRED", name(12));
		click(12);
		clickNamed("BROWN");
		assertEquals("§6MushroomCow Variant: §fBROWN", name(12));
	}

	@Test
	void tropicalFishScreen() {
		openSlot12("TROPICAL_FISH");
		click(0);
		clickNamed("RED");
		assertEquals("§6Body Color: §fRED", name(0));
		click(1);
		clickNamed("BETTY");
		assertEquals("§6Pattern: §fBETTY", name(1));
		click(2);
		clickNamed("BLUE");
		assertEquals("§6Pattern Color: §fBLUE", name(2));
	}
}
