package fr.selrirel.citizensgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.trait.text.Text;

import org.junit.jupiter.api.Test;

class EditorTest extends PluginTestBase {

	@Test
	void togglesReopenTheEditorWithTheNewValue() {
		NPC npc = npc("Bob", "PLAYER");
		openEditor(npc);
		click(1);
		assertTrue(name(1).contains("enabled=true"), name(1));
		String[][] toggles = { { "2", "§6Collidable: §ffalse" }, { "3", "§6Silent: §ftrue" }, { "4", "§6Invincible: §ffalse" },
				{ "5", "§6Glowing: §ftrue" }, { "7", "§6Nameplate Visible: §ffalse" }, { "9", "§6Flyable: §ftrue" },
				{ "10", "§6Swimming: §ffalse" }, { "11", "§6Gravity: §ffalse" } };
		for (String[] toggle : toggles) {
			click(Integer.parseInt(toggle[0]));
			assertEquals(toggle[1], name(Integer.parseInt(toggle[0])));
		}
		click(16);
		assertTrue(npc.hasTrait(Text.class));
		click(16);
		assertFalse(npc.hasTrait(Text.class));
	}
}
