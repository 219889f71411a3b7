// Stand-in for Bukkit's Inventory: numbered slots, safe to fill from the asynchronous tasks as the plugin does.

package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.event.inventory.InventoryType;

public class Inventory {

	private final InventoryHolder holder;
	private final InventoryType type;
	private final String title;
	private final ItemStack[] items;

	public Inventory(InventoryHolder holder, int size, String title, InventoryType type) {
		this.holder = holder;
		this.type = type;
		this.title = title;
		this.items = new ItemStack[size];
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public InventoryType getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public synchronized ItemStack getItem(int slot) {
		return items[slot];
	}

	public synchronized void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public synchronized ItemStack[] getContents() {
		return items.clone();
	}

	public synchronized void clear() {
		java.util.Arrays.fill(items, null);
	}

	// Puts each item in the first empty slot; returns those that did not fit, by their index
	public synchronized HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < add.length; i++) {
			int slot = java.util.Arrays.asList(items).indexOf(null);
			if (slot < 0)
				left.put(i, add[i]);
			else
				items[slot] = add[i];
		}
		return left;
	}
}
