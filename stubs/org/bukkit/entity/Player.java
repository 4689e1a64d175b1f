// Stand-in for the Bukkit 1.8 API (see README).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends Entity, CommandSender {

	void playSound(Location location, Sound sound, float volume, float pitch);

	void kickPlayer(String message);

	PlayerInventory getInventory();

	void setHealth(double health);

	void setFoodLevel(int value);
}
