// Stand-in for the Bukkit 1.8 API (see README).
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	String getName();

	boolean hasPermission(String name);
}
