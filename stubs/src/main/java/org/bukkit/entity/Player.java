// Stand-in for Bukkit's Player: a player of the console server, whose messages and potion effects are printed.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class Player implements Entity, CommandSender, OfflinePlayer {
	private final String name;
	private final PrintStream out;
	private final PlayerInventory inventory = new PlayerInventory();
	private Location location;
	private boolean op;

	public Player(String name, Location location, PrintStream out) {
		this.name = name;
		this.location = location;
		this.out = out;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		// Bukkit sends the message to the player's client; this stub prints it with the name as a
		// prefix.
		out.println("[" + name + "] " + message);
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/**
	 * An op has every permission, anyone else none.
	 */
	public boolean hasPermission(String permission) {
		// In Bukkit the permission's default decides, so ops get only permissions that default to
		// op or true, and non-ops still get those that default to true. This stub ignores the
		// name.
		return op;
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		// Bukkit fires a teleport event that a listener may cancel, giving false. This stub always
		// moves the player and returns true.
		this.location = location;
		return true;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public boolean addPotionEffect(PotionEffect effect, boolean force) {
		// Bukkit applies the effect to the player. This stub only prints it and ignores force.
		sendMessage("effect " + effect.getType() + " " + effect.getDuration() + " " + effect.getAmplifier());
		return true;
	}
}
