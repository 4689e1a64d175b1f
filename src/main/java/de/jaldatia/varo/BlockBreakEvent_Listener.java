/*
 * Cancels a block break when the breaking player is in Main.bau_block_nach_join, or for anyone
 * while Main.freeze_für_strart is set. The constructor registers the listener, so creating it is
 * enough.
 */
package de.jaldatia.varo;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakEvent_Listener implements Listener{
	
	private Main plugin;
	
	public BlockBreakEvent_Listener(Main main) {
		
		this.plugin = main;
		this.plugin.getServer().getPluginManager().registerEvents(this, main);
	}
	
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		
		Player p = e.getPlayer();
		
		if (Main.bau_block_nach_join.contains(p) || (Main.freeze_für_strart)) {
			
			e.setCancelled(true);
			
		}
	}
	
}
