/*
 * Cancels every player move while Main.freeze_für_strart is set; at other times moves pass
 * untouched. The constructor registers the listener.
 */
package de.jaldatia.varo;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMoveEvent_Listener implements Listener{
	
	private Main plugin;
	
	public PlayerMoveEvent_Listener(Main main) {
		
		this.plugin = main;
		this.plugin.getServer().getPluginManager().registerEvents(this, main);
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		
		if (Main.freeze_für_strart) {
			
			e.setCancelled(true);
		}
	}
}
