/*
 * When Main.anti_op_apple is true, this intercepts any craft whose result is a golden apple and
 * replaces the item handed out with a new stack holding one plain golden apple.
 */
package de.jaldatia.varo;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;

public class CraftItemEvent_Listener implements Listener{
	
	private Main plugin;
	
	public CraftItemEvent_Listener(Main main) {
		
		this.plugin = main;
		this.plugin.getServer().getPluginManager().registerEvents(this, main);
	}
	
	@EventHandler
	public void onCraft(CraftItemEvent e) {
		
		if(Main.anti_op_apple) {
			
			if(e.getInventory().getResult().getType() == Material.GOLDEN_APPLE) {
				ItemStack item = new ItemStack(Material.GOLDEN_APPLE);
				// Removes the crafting inventory's stacks that equal a single golden apple, then
				// sets the clicked slot to the fresh one-apple stack.
				e.getInventory().remove(item);
				e.setCurrentItem(item);
			}
		}
	}
}
