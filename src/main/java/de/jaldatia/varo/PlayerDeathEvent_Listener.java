/*
 * When a player dies, adds him to Main.ban, puts his name on the server's name ban list and kicks
 * him, which puts him out of the game.
 */
package de.jaldatia.varo;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeathEvent_Listener implements Listener{
	
	private Main plugin;
	
	public PlayerDeathEvent_Listener(Main main) {
		
		this.plugin = main;
		this.plugin.getServer().getPluginManager().registerEvents(this, main);
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		
		Player p = e.getEntity();
		
		Main.ban.add(p);
		// The expiry is null, which makes Bukkit's name ban permanent. The reason given here is
		// the one a later login is refused with; the kick text differs and carries a colour.
		Bukkit.getBanList(BanList.Type.NAME).addBan(p.getName(), "Du bist gestorben und aus " + Main.plugin_name + " ausgeschieden.", null, null);
		p.kickPlayer(ChatColor.RED + "Du bist gestorben und aus " + Main.plugin_name + " ausgeschieden!");
	}
}
