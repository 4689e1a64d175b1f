/*
 * Cancels every block placement by a player who is in Main.bau_block_nach_join, or by anyone while
 * Main.freeze_für_strart is true.
 */
package de.jaldatia.varo;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlaceEvent_Listener implements Listener{
	
	private Main plugin;
	
	public BlockPlaceEvent_Listener(Main main) {
		
		this.plugin = main;
		// Registration happens in the constructor, so creating the object is enough to make the
		// handler active.
		this.plugin.getServer().getPluginManager().registerEvents(this, main);
	}
	
	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		
		Player p = e.getPlayer();
		
		if (Main.bau_block_nach_join.contains(p) || (Main.freeze_für_strart)) {
			
			e.setCancelled(true);
			
		}
	}
	
}
