/*
 * Handles /info by sending one informational line. When Main.permissions is true, the sender needs
 * varo.info or receives a refusal instead. When it is false, anyone gets the line. Every branch
 * returns true.
 */
package de.jaldatia.varo;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class info_Command implements CommandExecutor {
	
	private Main plugin;
	
	public info_Command(Main main) {
		
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		CommandSender p = sender;
		
		if(Main.permissions == true) {
		
		if(p.hasPermission("varo.info")) {
			
			p.sendMessage(ChatColor.RED + "Dieses Plugin wurde von exampledev erstellt" + ChatColor.GREEN + "http://developing.example " + ChatColor.RED + ". Dort werden auch alle Updates bekannt gegeben!");

		} else {
			
			p.sendMessage(ChatColor.RED + "Du hast keine Rechte diesen Befehl zu nutzen!");
		}
		
		} else if(Main.permissions == false) {
			

			p.sendMessage(ChatColor.RED + "Dieses Plugin wurde von exampledev erstellt" + ChatColor.GREEN + "http://developing.example " + ChatColor.RED + ". Dort werden auch alle Updates bekannt gegeben!");

		}
		
		return true;
	}

}
