// Stand-in for Bukkit's Player: a player whose messages, open inventory and location the console server shows.

package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements LivingEntity, CommandSender {

	private final String name;
	private final boolean op;
	private final UUID uuid = UUID.randomUUID();
	private final PlayerInventory inventory = new PlayerInventory(this);
	private final List<String> messages = Collections.synchronizedList(new ArrayList<>());
	private Location location;
	private boolean sneaking;
	private InventoryView openInventory;

	// An operator has every permission; any other player none
	public Player(String name, boolean op, Location location) {
		this.name = name;
		this.op = op;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	@Override
	public EntityType getType() {
		return EntityType.PLAYER;
	}

	@Override
	public double getHealth() {
		// Fixed at 20 here; Bukkit gives current health.
		return 20;
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	// What was sent to the player, oldest first
	public List<String> getMessages() {
		return messages;
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatchCommand(this, command);
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	@Deprecated
	public ItemStack getItemInHand() {
		return inventory.getItemInMainHand();
	}

	public InventoryView openInventory(Inventory top) {
		return openInventory = new InventoryView(top, inventory);
	}

	/**
	 * Fires no InventoryCloseEvent here, unlike Bukkit.
	 */
	public void closeInventory() {
		openInventory = null;
	}

	/**
	 * Null when nothing is open, where Bukkit returns the player's own inventory view.
	 */
	public InventoryView getOpenInventory() {
		return openInventory;
	}
}
