/*
 * Cancels damage to a player who is in Main.schutzzeit_nach_join, or to any player while
 * Main.freeze_für_strart is set. Damage to other entities is left alone. The constructor registers
 * the listener.
 */
package de.jaldatia.varo;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class PlayerDamageEvent_Listener implements Listener{
	
	private Main plugin;
	
	public PlayerDamageEvent_Listener(Main main) {
		
		this.plugin = main;
		this.plugin.getServer().getPluginManager().registerEvents(this, main);
	}
	
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		
		if (e.getEntity() instanceof Player) {
			
			Player p = (Player) e.getEntity();
			
			if (Main.schutzzeit_nach_join.contains(p) || Main.freeze_für_strart) {
				
				e.setCancelled(true);
			}
		}
	}
}
