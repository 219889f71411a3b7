// Stand-in for the Citizens plugin: its NPC registry and selector, and the /npc sub-commands create, sel and hologram add.

package net.citizensnpcs;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.npc.NPCRegistry;
import net.citizensnpcs.api.npc.NPCSelector;
import net.citizensnpcs.trait.HologramTrait;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

/**
 * Any sender is cast to Player here, so a console sender throws ClassCastException.
 */
public class Citizens implements CommandExecutor {

	private final NPCRegistry registry = new NPCRegistry();
	private final NPCSelector selector = new NPCSelector();

	public NPCRegistry getNPCRegistry() {
		return registry;
	}

	public NPCSelector getDefaultNPCSelector() {
		return selector;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Player player = (Player) sender;
		NPC selected = selector.getSelected(player);
		if (args.length >= 2 && args[0].equals("create")) {
			// Type is the third word here; Citizens takes it with --type and a many-word name.
			NPC npc = registry.createNPC(args.length > 2 ? EntityType.valueOf(args[2].toUpperCase()) : EntityType.PLAYER, args[1]);
			npc.spawn(player.getLocation());
			player.sendMessage("You created " + npc.getName() + " (ID " + npc.getId() + ").");
		} else if (args.length == 2 && args[0].equals("sel")) {
			NPC npc = registry.getById(Integer.parseInt(args[1]));
			if (npc == null) {
				player.sendMessage("No NPC with the ID " + args[1] + ".");
				return true;
			}
			selector.select(player, npc);
			player.sendMessage("Selected " + npc.getName() + " (ID " + npc.getId() + ").");
		} else if (args.length >= 3 && args[0].equals("hologram") && args[1].equals("add") && selected != null) {
			String line = String.join(" ", java.util.Arrays.copyOfRange(args, 2, args.length));
			selected.getTrait(HologramTrait.class).addLine(line);
			player.sendMessage("Added the hologram line " + line + ".");
		} else {
			player.sendMessage("Usage: /npc create <name> [type] | sel <id> | hologram add <text>");
		}
		return true;
	}
}
