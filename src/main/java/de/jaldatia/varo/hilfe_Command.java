/*
 * Handles /hilfe by sending two help lines about /info and /ping. When Main.permissions is true,
 * the sender needs varo.hilfe or receives a refusal instead. When it is false, everyone gets the
 * lines. Returning true means the server never prints the command's usage text.
 */
package de.jaldatia.varo;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class hilfe_Command implements CommandExecutor {
	
	public hilfe_Command(Main main) {
		
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		CommandSender p = sender;
		
		// The true and false branches cover every value, so each call sends either the help lines
		// or the refusal.
		if(Main.permissions == true) {
	
		if(p.hasPermission("varo.hilfe")) {
			
			p.sendMessage(ChatColor.AQUA + "Mit " + ChatColor.GREEN + "/info " + ChatColor.AQUA + "erhälst du alle Informationen zu dem " + Main.plugin_name + " Plugin.");
			
			p.sendMessage(ChatColor.AQUA + "Mit " + ChatColor.GREEN + "/ping " + ChatColor.AQUA + "wird dir dein aktueller Ping angezeigt.");
			
		} else {
			
			p.sendMessage(ChatColor.RED + "Du hast keine Rechte diesen Befehl zu nutzen!");
		}
		
		} else if(Main.permissions == false) {

			p.sendMessage(ChatColor.AQUA + "Mit " + ChatColor.GREEN + "/info " + ChatColor.AQUA + "erhälst du alle Informationen zu dem " + Main.plugin_name + " Plugin.");
			
			p.sendMessage(ChatColor.AQUA + "Mit " + ChatColor.GREEN + "/ping " + ChatColor.AQUA + "wird dir dein aktueller Ping angezeigt.");
	
		}

		return true;
		
	}

}
