// Stand-in for Citizens' Editor: no editor is ever open here, as CitizensGUI opens none.

package net.citizensnpcs.editor;

import org.bukkit.entity.Player;

public class Editor {

	public static boolean hasEditor(Player player) {
		return false;
	}
}
