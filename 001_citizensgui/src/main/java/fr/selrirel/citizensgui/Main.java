/*
 * Connects the plugin's GUI screens to the server. onEnable registers this class for events and
 * for the citizensgui command. The command, or a sneaking right-click on an NPC, opens the list or
 * editor screen for players holding citizensgui.*. onInventoryClick passes clicks in any GUI-held
 * inventory to that GUI's click method.
 */
package fr.selrirel.citizensgui;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.event.NPCRightClickEvent;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
    @Override
    public void onEnable() {
		new Metrics(this);
		getServer().getPluginManager().registerEvents(this, this);
		getCommand("citizensgui").setExecutor(this);
    }

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		// Non-player senders get no reply, and the method still returns true.
		if ((sender instanceof Player)) {
			Player p = (Player) sender;

			if ((cmd.getName().equalsIgnoreCase("citizensgui")) || (cmd.getName().equalsIgnoreCase("npcgui"))) {
				if (p.hasPermission("citizensgui.*")) {
					if (args.length == 0) {
						new CitizensListGUI(p);
					}
					
					if (args.length >= 1) {
						if (args[0].equalsIgnoreCase("edit")){
							NPC npc = CitizensAPI.getDefaultNPCSelector().getSelected(p);
							if (npc == null) {
								p.sendMessage(ChatColor.RED + "You must have a NPC selected to do this command.");
								// This is the only path that returns false; a missing permission
								// or an unknown argument also returns true.
								return false;
							}
							new CitizenGUI(p, npc);
						}
					}
				}
			}
		}

		return true;
	}
	
    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
    	InventoryHolder holder = e.getInventory().getHolder();
    	// Clicks in the player's own inventory below the GUI are skipped, because the clicked
    	// inventory then differs from the event's top inventory.
    	if(!e.getInventory().equals(e.getClickedInventory())) return;
    	if(e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) return;
		if (holder != null && holder instanceof GUI) {
			// Cancelling stops the item from being moved, so the GUI only reacts to the click.
			e.setCancelled(true);
			((GUI) holder).click((Player) e.getWhoClicked(), e.getSlot(), e.getCurrentItem());
		}
    }

    
    @EventHandler(ignoreCancelled = false, priority = EventPriority.HIGHEST)
    public void onNPCClick(NPCRightClickEvent e) {
    	Player p = e.getClicker();
    	if (p.hasPermission("citizensgui.*")) {
    		// Only a sneaking right-click opens the editor; plain right-clicks are left untouched.
    		if (p.isSneaking()) {
    			NPC npc = e.getNPC();
    			new CitizenGUI(p, npc);
    		}
    	}
    }

}
