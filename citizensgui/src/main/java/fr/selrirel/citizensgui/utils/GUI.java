/*
 * Contract for custom chest menus: each holder exposes its inventory and handles a click given the
 * player, slot, item and click type.
 */
package fr.selrirel.citizensgui.utils;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public interface GUI extends InventoryHolder{
	
	public Inventory getInventory();
	
	public void click(Player player, int slot, ItemStack item, ClickType click);

}
