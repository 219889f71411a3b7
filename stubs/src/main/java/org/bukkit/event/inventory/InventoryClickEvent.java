// Stand-in for Bukkit's InventoryClickEvent: a click on a slot of the player's open view.

package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

	private final Player who;
	private final InventoryView view;
	private final Inventory clicked;
	private final int slot;
	private final ClickType click;
	private boolean cancelled;

	public InventoryClickEvent(Player who, InventoryView view, Inventory clicked, int slot, ClickType click) {
		this.who = who;
		this.view = view;
		this.clicked = clicked;
		this.slot = slot;
		this.click = click;
	}

	public Player getWhoClicked() {
		return who;
	}

	public InventoryView getView() {
		return view;
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public Inventory getClickedInventory() {
		return clicked;
	}

	public int getSlot() {
		return slot;
	}

	public ItemStack getCurrentItem() {
		return clicked.getItem(slot);
	}

	public ClickType getClick() {
		return click;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Nothing moves on a click here, so cancelling changes no item; in Bukkit it stops the move.
	 */
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
