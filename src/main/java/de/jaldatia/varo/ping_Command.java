/*
 * Answers /ping with the sender's own latency in ms, read from the ping field of CraftBukkit's
 * player handle. When Main.permissions is on, a sender without varo.ping gets a refusal instead.
 */
package de.jaldatia.varo;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ping_Command implements CommandExecutor {

	public ping_Command(Main plugin) {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		if (Main.permissions && !p.hasPermission("varo.ping")) {
			p.sendMessage(ChatColor.RED + "Du hast keine Rechte diesen Befehl zu nutzen!");
		} else {
			int ping = ((CraftPlayer) p).getHandle().ping;
			p.sendMessage(ChatColor.GRAY + "Dein Ping beträgt " + ChatColor.YELLOW + ping + ChatColor.GRAY + " ms.");
		}
		// Returning true on both paths keeps the command's usage text from being sent, even after
		// a refusal.
		return true;
	}
}
