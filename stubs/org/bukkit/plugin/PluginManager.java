// Stand-in for the Bukkit 1.8 API (see README).
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

	void registerEvents(Listener listener, Plugin plugin);
}
