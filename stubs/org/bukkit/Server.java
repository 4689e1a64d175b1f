// Stand-in for the Bukkit 1.8 API (see README).
package org.bukkit;

import java.io.File;
import java.util.Collection;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

	PluginManager getPluginManager();

	Collection<? extends Player> getOnlinePlayers();

	BukkitScheduler getScheduler();

	int broadcastMessage(String message);

	BanList getBanList(BanList.Type type);

	PluginCommand getPluginCommand(String name);

	File getWorldContainer();
}
