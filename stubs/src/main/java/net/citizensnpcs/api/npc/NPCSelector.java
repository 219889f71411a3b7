// Stand-in for Citizens' NPCSelector: the NPC each player selected.

package net.citizensnpcs.api.npc;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class NPCSelector {

	private final Map<UUID, NPC> selected = new ConcurrentHashMap<>();

	public void select(Player player, NPC npc) {
		selected.put(player.getUniqueId(), npc);
	}

	/**
	 * Non-players always get null here, while Citizens also keeps a console selection.
	 */
	public NPC getSelected(CommandSender sender) {
		return sender instanceof Player ? selected.get(((Player) sender).getUniqueId()) : null;
	}
}
