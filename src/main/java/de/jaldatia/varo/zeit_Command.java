package de.jaldatia.varo;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class zeit_Command implements CommandExecutor {

	public zeit_Command(Main plugin) {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only works for player senders; the console causes a ClassCastException.
		Player p = (Player) sender;
		if (Main.permissions) {
			if (p.hasPermission("varo.zeit")) {
				// Integer division rounds down, so 119 remaining seconds shows as 1 minute. A
				// player with no entry has not started playing yet and has his whole play time.
				int zeit = Main.time.getOrDefault(p, Main.spielzeitconfigInt) / 60;
				p.sendMessage(
						ChatColor.GRAY + "Deine Spielzeit beträgt noch " + ChatColor.YELLOW + zeit + ChatColor.GRAY + " Minuten.");
			} else {
				p.sendMessage(ChatColor.RED + "Du hast keine Rechte diesen Befehl zu nutzen!");
			}
		} else if (!Main.permissions) {
			int zeit = Main.time.getOrDefault(p, Main.spielzeitconfigInt) / 60;
			p.sendMessage(ChatColor.GRAY + "Deine Spielzeit beträgt noch " + ChatColor.YELLOW + zeit + ChatColor.GRAY + " Minuten.");

		}
		return true;
	}
}
