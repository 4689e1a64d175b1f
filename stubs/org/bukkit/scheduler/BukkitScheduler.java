// Stand-in for the Bukkit 1.8 API (see README).
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

	int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);

	int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);

	BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);

	void cancelTask(int taskId);

	void cancelTasks(Plugin plugin);
}
