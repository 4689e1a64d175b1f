// Stand-in for the Bukkit 1.8 API (see README).
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {

	UUID getUniqueId();

	Location getLocation();

	World getWorld();

	void setVelocity(Vector velocity);
}
