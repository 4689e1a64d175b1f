/*
 * Handles /new, which resets the game. It broadcasts a reset notice, sets newgame so later joins
 * skip both timers, lifts the start freeze, empties the task maps and the protection and
 * build-lock lists, cancels every task this plugin has scheduled and kicks all online players.
 * When Main.permissions is true, the sender needs varo.new.
 */
package de.jaldatia.varo;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class new_Command implements CommandExecutor {
	
	private Main plugin;
	
	public new_Command(Main main) {
		
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		CommandSender p = sender;
		
		if(Main.permissions == true) {
		
		if(p.hasPermission("varo.new")) {
			
			Bukkit.broadcastMessage(ChatColor.BLACK + "RESET!");
			Main.newgame = true;
			Main.freeze_für_strart = false;
			// Clearing the maps only drops the references. The cancelTasks call below is what
			// stops the running timers.
			Main.countdown.clear();
			Main.tasks.clear();
			Main.schutzzeit_nach_join.clear();
			Main.bau_block_nach_join.clear();
			Bukkit.getScheduler().cancelTasks(Main.getPlugin(Main.class));
			
			// Kicking comes after the reset, so players who rejoin already see newgame set and get
			// no new timers.
			for(Player p2 : Bukkit.getServer().getOnlinePlayers()) {
				
				p2.kickPlayer(ChatColor.RED + Main.plugin_name + " wurde resetet!");
			}
			
		} else 
		{
			
			p.sendMessage(ChatColor.RED + "Du hast keine Rechte diesen Befehl zu nutzen!");
		}
		
		} else if(Main.permissions == false) {
			
			Bukkit.broadcastMessage(ChatColor.BLACK + "RESET!");
			Main.newgame = true;
			Main.freeze_für_strart = false;
			Main.countdown.clear();
			Main.tasks.clear();
			Main.schutzzeit_nach_join.clear();
			Main.bau_block_nach_join.clear();
			Bukkit.getScheduler().cancelTasks(Main.getPlugin(Main.class));
			
			for(Player p2 : Bukkit.getServer().getOnlinePlayers()) {
				
				p2.kickPlayer(ChatColor.RED + Main.plugin_name + " wurde resetet!");
			}
		
		} 
	
		return true;
	}

}
