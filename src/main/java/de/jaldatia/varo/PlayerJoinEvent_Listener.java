/*
 * On each join, this shows a join message and puts the player in the build lock. Unless a new game
 * has been started, it also puts the player in the protection list and starts a protection
 * countdown that ticks once per second. When that countdown reaches zero, the player leaves both
 * lists and a second one-second timer counts down the configured playtime while broadcasting
 * progress. When the playtime reaches zero, the player is marked in Main.ban, banned by name until
 * the next midnight and kicked. Both timers are stored in Main's UUID-keyed maps, so a rejoin
 * cancels the previous timer, and Main.time mirrors the remaining seconds.
 */
package de.jaldatia.varo;

import java.util.Calendar;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinEvent_Listener implements Listener{
	
	private Main plugin;
	/**
	 * Computed once, when the listener is built, using integer division. For example, 1800 s gives
	 * 30 and 90 s gives 1.
	 */
	int spielzeit_in_Min = Main.spielzeitconfigInt/60;
	
	
	public PlayerJoinEvent_Listener(Main main) {
		
		this.plugin = main;
		this.plugin.getServer().getPluginManager().registerEvents(this, main);
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		
		final Player p = e.getPlayer();
		e.setJoinMessage(ChatColor.RED + "Der Spieler " + ChatColor.YELLOW + p.getName() + ChatColor.RED + " kommt um sich zu Batteln.");
		
		if(!Main.newgame) {
			
			Main.schutzzeit_nach_join.add(p);
		}
		

		// In a new game no countdown starts, so the player stays in this list until new_Command
		// clears it.
		Main.bau_block_nach_join.add(p);
		
		if(!Main.newgame) {
			
			// Cancels any countdown left from an earlier session of the same player before the new
			// one replaces it in the map.
			if(Main.countdown.containsKey(e.getPlayer().getUniqueId())) {
				
				Main.countdown.get(e.getPlayer().getUniqueId()).cancel();
			}
			
			// A 20-tick delay and period runs the body about once per second, with the first run
			// one second after the join.
			Main.countdown.put(e.getPlayer().getUniqueId(), Bukkit.getScheduler().runTaskTimer(Main.getPlugin(Main.class), new Runnable() {
				
				
				// Seconds of protection left. Starts at Schutzzeit and is decremented at the end
				// of each run.
				int cd = Main.schutzzeitconfigInt;
				
				public void run() {
					
					// Announces 60, 50, 40, 30, 20 and 10, plus each second from 9 to 6, in
					// yellow. Values from 5 to 1 go to the red branch below. For example, a
					// Schutzzeit of 30 announces 30, 20, 10, then every second from 9 to 1.
					if(cd == 60 || cd == 50 || cd == 40 || cd == 30 || cd == 20 || cd == 10 || (cd > 5 && cd < 10)) {
						
						Bukkit.broadcastMessage(ChatColor.GREEN + "Der Spieler " + ChatColor.YELLOW + p.getName() + ChatColor.GREEN + " ist noch " + ChatColor.YELLOW + cd + ChatColor.GREEN + " Sekunden geschützt.");
					}
					
						
					if( cd > 0 && cd < 6) {
							Bukkit.broadcastMessage(ChatColor.GREEN + "Der Spieler " + ChatColor.RED + p.getName() + ChatColor.GREEN + " ist noch " + ChatColor.RED + cd + ChatColor.GREEN + " Sekunden geschützt.");

					}
						
					if(cd == 0) {
							Bukkit.broadcastMessage(ChatColor.GREEN + "Der Spieler " + ChatColor.RED + p.getName() + ChatColor.GREEN + " ist nun verwundbar.");
								
							// Picks the singular or the plural minute word.
							if(spielzeit_in_Min == 1) {
								
								p.sendMessage(ChatColor.DARK_PURPLE + "@you" + ChatColor.GREEN + " Du darfst nun " + ChatColor.RED + spielzeit_in_Min + ChatColor.GREEN + " Minute " + ChatColor.RED + Main.plugin_name + ChatColor.GREEN + " spielen.");
							} else {
								
								p.sendMessage(ChatColor.DARK_PURPLE + "@you" + ChatColor.GREEN + " Du darfst nun " + ChatColor.RED + spielzeit_in_Min + ChatColor.GREEN + " Minuten " + ChatColor.RED + Main.plugin_name + ChatColor.GREEN + " spielen.");
								
							}
							
							// Cancelling through the map stops the timer after this run. Removing
							// the player from both lists then allows block placing and ends
							// protection.
							Main.countdown.get(e.getPlayer().getUniqueId()).cancel();
							Main.countdown.remove(e.getPlayer().getUniqueId());
							Main.bau_block_nach_join.remove(p);
							Main.schutzzeit_nach_join.remove(p);
								
								
							// newgame is read again here, at the moment protection ends rather
							// than at join.
							if(!Main.newgame) {
									
								// Cancels a playtime task left from an earlier session before a
								// new one is stored.
								if(Main.tasks.containsKey(e.getPlayer().getUniqueId())) {
									
									Main.tasks.get(e.getPlayer().getUniqueId()).cancel();
								}
								
								Main.tasks.put(e.getPlayer().getUniqueId(), Bukkit.getScheduler().runTaskTimer(Main.getPlugin(Main.class), new Runnable() {
										
										// Seconds of playtime left, starting at Spielzeit.
										int ki = Main.spielzeitconfigInt;
										
										public void run() {
												
											// The milestones fall at five, four, three, two and
											// one sixth of the total, using integer division. With
											// Spielzeit 1800 they are 1500, 1200, 900, 600 and
											// 300. The minute figures also divide spielzeit_in_Min
											// by 6 with integers, so 30 minutes reports 5 played
											// and 25 left at 1500.
											if(ki == (Main.spielzeitconfigInt/6)*5) {
												
												// These broadcasts are skipped when the playtime is
												// 100 minutes or more. The one-sixth milestone
												// instead requires more than one minute.
												if(spielzeit_in_Min < 100) {
													Bukkit.broadcastMessage("§aDer Spieler " + ChatColor.YELLOW + p.getName() + " §ahat " + ChatColor.RED + spielzeit_in_Min/6 + ChatColor.GREEN + " Minuten verspielt. " + ChatColor.YELLOW + spielzeit_in_Min/6*5 + ChatColor.GREEN + " Minuten sind noch übrig.");
												}
												
											} else if(ki == (Main.spielzeitconfigInt/6)*4) {
												
												if(spielzeit_in_Min < 100) {
													Bukkit.broadcastMessage(ChatColor.GREEN + "Der Spieler " + ChatColor.YELLOW + p.getName() + ChatColor.GREEN + " hat " + ChatColor.RED + spielzeit_in_Min/6 * 2 + ChatColor.GREEN + " Minuten verspielt. " + ChatColor.YELLOW + spielzeit_in_Min/6*4 + ChatColor.GREEN + " Minuten sind noch übrig." );
												}
												
											} else if(ki == (Main.spielzeitconfigInt/6)*3) {
												
												if(spielzeit_in_Min < 100) {
													Bukkit.broadcastMessage(ChatColor.GREEN + "Der Spieler " + ChatColor.YELLOW + p.getName() + ChatColor.GREEN + " hat " + ChatColor.RED + spielzeit_in_Min/6*3 + ChatColor.GREEN + " Minuten verspielt. " + ChatColor.YELLOW + spielzeit_in_Min/6 * 3 + ChatColor.GREEN + " Minuten sind noch übrig.");
												}
												
											} else if(ki == (Main.spielzeitconfigInt/6)*2) {
												
												if(spielzeit_in_Min < 100) {
													Bukkit.broadcastMessage(ChatColor.GREEN + "Der Spieler " + ChatColor.YELLOW + p.getName() + ChatColor.GREEN + " hat " + ChatColor.RED + spielzeit_in_Min/6*4 + ChatColor.GREEN + " Minuten verspielt. " + ChatColor.YELLOW + spielzeit_in_Min/6*2 + ChatColor.GREEN + " Minuten sind noch übrig.");
												}
												
											} else if(ki == (Main.spielzeitconfigInt/6)*1) {
												
												if(spielzeit_in_Min > 1) {
													Bukkit.broadcastMessage(ChatColor.GREEN + "Der Spieler " + ChatColor.YELLOW + p.getName() + ChatColor.GREEN + " hat " + ChatColor.RED + spielzeit_in_Min/6*5 + ChatColor.GREEN + " Minuten verspielt. " + ChatColor.YELLOW + spielzeit_in_Min/6 + ChatColor.GREEN + " Minuten sind noch übrig.");
												}
												
											} 
												
											// Below one sixth of the total, each whole minute
											// above one is announced. With 1800 the announcements
											// fall at 240, 180 and 120 seconds, which give 4, 3
											// and 2 minutes.
											if(ki < (Main.spielzeitconfigInt/6)){
													
												if(ki > 60 && ki % 60 == 0) {
													Bukkit.broadcastMessage(ChatColor.GREEN + "Der Spieler " + ChatColor.YELLOW + p.getName() + ChatColor.GREEN + " hat noch " + ChatColor.YELLOW + (ki / 60) + ChatColor.GREEN + " Minuten zu spielen.");
												}
													
											}
												
											// In the last minute, every second from 60 to 6 is
											// announced in yellow. Seconds 5 to 1 are shown in red
											// below.
											if(ki <= 60 && ki > 5){
													
												Bukkit.broadcastMessage(ChatColor.GREEN + "Der Spieler " + ChatColor.YELLOW + p.getName() + ChatColor.GREEN + " hat noch " + ChatColor.YELLOW + ki + ChatColor.GREEN + " Sekunden zu spielen.");

											}
											
											if((ki < 6) && (ki > 0)) {
												Bukkit.broadcastMessage(ChatColor.GREEN + "Der Spieler " + ChatColor.YELLOW + p.getName() + ChatColor.GREEN + " hat noch " + ChatColor.RED + ki + ChatColor.GREEN + " Sekunden zu spielen.");
											}
											
											if(ki == 0) {

												// BAN START

												Main.ban.add(p);
													
												Bukkit.broadcastMessage(ChatColor.DARK_AQUA + "Der Spieler " + ChatColor.RED + p.getName() + ChatColor.DARK_AQUA + " ist ausgeschieden.");
													
												p.sendMessage(ChatColor.DARK_PURPLE + "@you " + ChatColor.GREEN + "Du bist nun für den Rest des Tages gebannt " + ChatColor.RED + p.getName() + ChatColor.GREEN + ".");
												
												Ban(p);
													
												// Cancels and removes this playtime task so it does
												// not run again.
												Main.tasks.get(e.getPlayer().getUniqueId()).cancel();
													
												Main.tasks.remove(e.getPlayer().getUniqueId());
											}
												
											// The decrement comes after all checks, so each value
											// from Spielzeit down to 0 is handled once. Main.time
											// stores the count for the next tick.
											ki--;
											Main.time.put(p, ki);

										}
									}, 20L, 20L));

								}

							}

						
						cd = cd - 1;
					}
				}, 20L, 20L));
			}
		}
	
	/**
	 * Builds the next local midnight by moving to tomorrow and zeroing the time; for example,
	 * 22:15 on any day gives 00:00 of the following day. It then adds a name ban that expires at
	 * that moment and kicks the player so the ban applies at once.
	 */
	public void Ban(Player p){
		
		Calendar mitternacht = Calendar.getInstance();
		mitternacht.add(Calendar.DAY_OF_MONTH, 1);
		mitternacht.set(Calendar.HOUR_OF_DAY, 0);
		mitternacht.set(Calendar.MINUTE, 0);
		mitternacht.set(Calendar.SECOND, 0);
		mitternacht.set(Calendar.MILLISECOND, 0);
		
		Bukkit.getBanList(BanList.Type.NAME).addBan(p.getName(), "Deine Spielzeit für heute ist zuende. Du darfst ab Mitternacht wieder spielen.", mitternacht.getTime(), null);
		p.kickPlayer(ChatColor.RED + "Deine Spielzeit für heute ist zuende," + ChatColor.LIGHT_PURPLE + " du bist bis Mitternacht gebannt!");
	}

}
