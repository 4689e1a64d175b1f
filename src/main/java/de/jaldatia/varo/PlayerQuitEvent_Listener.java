/*
 * Picks the quit message by whether the leaving player is in Main.ban. Marked players are
 * announced as eliminated, and each online player hears the wither spawn sound. Any other
 * departure is announced as a kick.
 */
package de.jaldatia.varo;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitEvent_Listener implements Listener{
	
	private Main plugin;
	
	public PlayerQuitEvent_Listener(Main main) {
	
		this.plugin = main;
		this.plugin.getServer().getPluginManager().registerEvents(this, main);
	}
	
	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
		
		Player p = e.getPlayer();
		if(Main.ban.contains(p)) {
			
			e.setQuitMessage(ChatColor.DARK_AQUA + "Der Spieler " + ChatColor.RED + p.getName() + ChatColor.DARK_AQUA + " ist ausgeschieden.");
			
			for(Player ap : Bukkit.getOnlinePlayers()) {
				
				// Played at each player's own location with volume 10 and pitch 1, so everyone
				// hears it wherever they stand.
				ap.playSound(ap.getLocation(), Sound.WITHER_SPAWN, 10, 1);
				
			}
		
		} else {
			
			e.setQuitMessage(ChatColor.DARK_AQUA + "Der Spieler " + ChatColor.RED + p.getName() + ChatColor.DARK_AQUA + " wurde gekickt.");
			
		}
		
	}
}
