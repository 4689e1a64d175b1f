// Stand-in for the server's player (see README): each thing done to him is a console line.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

import standin.StandInServer;

public class CraftPlayer implements Player {

	private final StandInServer server;
	private final String name;
	private final boolean op;
	private final EntityPlayer handle = new EntityPlayer();
	private Location location;
	private double health = 20;

	public CraftPlayer(StandInServer server, String name, int ping, boolean op) {
		this.server = server;
		this.name = name;
		this.op = op;
		handle.ping = ping;
		location = new Location(server, 0, 64, 0);
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		// Hashes the bare name, while CraftBukkit's offline UUIDs hash "OfflinePlayer:" plus the
		// name.
		return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
	}

	public boolean hasPermission(String permission) {
		return op || server.grantsEveryone(permission);
	}

	public void sendMessage(String message) {
		StandInServer.print("[to " + name + "] " + message);
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public World getWorld() {
		return server;
	}

	public void setVelocity(Vector velocity) {
		StandInServer.print("[velocity " + name + "] " + velocity);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		StandInServer.print("[sound " + name + "] " + sound);
	}

	public void kickPlayer(String message) {
		server.kick(this, message);
	}

	public PlayerInventory getInventory() {
		// Clearing only prints a line.
		return () -> StandInServer.print("[inventory " + name + "] cleared");
	}

	public double getHealth() {
		return health;
	}

	/**
	 * No range check; CraftBukkit throws for health below 0 or above the maximum.
	 */
	public void setHealth(double health) {
		this.health = health;
		StandInServer.print("[health " + name + "] " + health);
	}

	public void setFoodLevel(int value) {
		StandInServer.print("[food " + name + "] " + value);
	}
}
