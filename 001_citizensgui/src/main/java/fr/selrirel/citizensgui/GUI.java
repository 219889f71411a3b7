package fr.selrirel.citizensgui;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/**
 * This interface is used to create a relationship between each
 * GUI code and the InventoryClickEvent listener.
 *
 */
public interface GUI extends InventoryHolder {
	
	/**
	 * @return The Inventory
	 * 
	 * @see Inventory
	 */
	Inventory getInventory();
	
	/**
	 * Every time someone clicks on an item in his inventory of this type, this function is called.
	 * 
	 * @param p The player who clicked on this Inventory.
	 * @param slot The accurate slot of the Item clicked.
	 * @param item The item clicked.
	 */
	void click(Player p, int slot, ItemStack item);
	
}
