/*
 * On every move, checks whether the player is farther than World_Border_Radius from the configured
 * centre. If so, it pushes the player back toward the centre, shows flame particles and sends a
 * warning. The warning is rate-limited through Main.list.
 */
package de.jaldatia.varo;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class PlayerWallMoveEvent_Listener implements Listener {

	private Main plugin;
	
	public PlayerWallMoveEvent_Listener(Main main) {
		
		this.plugin = main;
		this.plugin.getServer().getPluginManager().registerEvents(this, main);
		
	}
	
	@EventHandler
	public void onWallMove(PlayerMoveEvent e) {
		
		Player p = e.getPlayer();
		Location loc = p.getLocation();
		Location middle = new Location(p.getWorld(), Main.World_Border_X, Main.World_Border_Y, Main.World_Border_Z);
		
		// Location.distance measures in 3D, including Y, so the allowed area is a sphere around
		// the centre.
		if(middle.distance(loc) > Main.World_Border_Radius) {
			
			int aX = middle.getBlockX();
			int aY = middle.getBlockY();
			int aZ = middle.getBlockZ();
			
			int bX = loc.getBlockX();
			int bY = loc.getBlockY();
			int bZ = loc.getBlockZ();
			
			// Direction from the player's block to the centre block. It is normalized, halved, and
			// then Y is overwritten with 0.2 for a slight lift. For example, a player at x=110
			// with the centre at 0 gives (-110,0,0), then (-1,0,0), then (-0.5,0.2,0).
			int x = aX-bX;
			int y = aY-bY;
			int z = aZ-bZ;
			
			Vector vector = new Vector(x, y, z).normalize();
			vector.multiply(0.5);
			vector.setY(0.2);
			
			p.setVelocity(vector);
			
			p.getWorld().playEffect(loc, Effect.MOBSPAWNER_FLAMES, 3);
			
			// The name stays in Main.list for 20 ticks (about one second), so the message is sent
			// at most once per second while the push happens on every move.
			if(!Main.list.contains(p.getName())) {
				
				Main.list.add(p.getName());
				p.sendMessage("§5Das ist das §eEnde der Welt!");	
				
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

					@Override
					public void run() {
						
						Main.list.remove(p.getName());
						
					}
				}, 20L);
			}
		}
	}
}
