/*
 * Starts a round from a command: it raises shared start flags on Main, then runs two repeating
 * tasks on the server thread, once per second each. The first counts down the protection time and
 * broadcasts at fixed marks. At zero it lifts the flags, empties the two join lists, and resets
 * every online player's inventory, health and food before cancelling itself. The second counts
 * down play time plus protection time and writes the remaining seconds for each online player into
 * Main.time, which the time command turns into whole minutes. At zero it kicks everyone and
 * cancels all of the plugin's tasks.
 */
package de.jaldatia.varo;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class start_Command implements CommandExecutor {

	public Main main;

	public start_Command(Main plugin) {
		this.main = plugin;
	}

	/**
	 * Task id of the protection countdown, kept so that its runnable can cancel only itself. The
	 * id is stored when scheduling returns, which is before the first run 20 ticks later.
	 */
	int schutzzeit;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		final CommandSender p = sender;
		// With permissions on, only senders holding varo.start may start a round; with them off,
		// the else branch below runs the same two tasks for any sender.
		if (Main.permissions) {
			if (p.hasPermission("varo.start")) {
				Main.newgame = true;
				Main.freeze_für_strart = true;
				// A delay and period of 20 ticks give one run per second, with the first run one
				// second after the command.
				schutzzeit = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(Main.class),
						new Runnable() {
							// The counter starts at the configured protection seconds and drops by
							// one after each run. With 30 it announces at 30, 20, 10 and 9 down to
							// 1, then starts the round on the 31st run.
							int ki = Main.schutzzeitconfigInt;

							@Override
							public void run() {
								// The 60 to 10 marks in steps of ten, plus 6 to 9, are shown in
								// yellow; the next check shows 1 to 5 in gold.
								if (ki == 60 || ki == 50 || ki == 40 || ki == 30 || ki == 20 || ki == 10
										|| (ki > 5 && ki < 10)) {
									Bukkit.broadcastMessage(ChatColor.GRAY + "Noch " + ChatColor.YELLOW + ki
											+ ChatColor.GRAY + " Sekunden bis zum Start von " + ChatColor.YELLOW
											+ Main.plugin_name + ChatColor.GRAY + "!");
								}
								if (ki > 0 && ki < 6) {
									Bukkit.broadcastMessage(ChatColor.GRAY + "Noch " + ChatColor.GOLD + ki
											+ ChatColor.GRAY + " Sekunden bis zum Start von " + ChatColor.GOLD
											+ Main.plugin_name + ChatColor.GRAY + "!");
								}
								// Zero ends the countdown: the new-game and freeze flags are
								// cleared together, and the join lists are emptied before
								// inventories are wiped and health and food are set to 20.
								if (ki == 0) {
									Main.newgame = false;
									Main.freeze_für_strart = false;
									Main.schutzzeit_nach_join.clear();
									Main.bau_block_nach_join.clear();
									Bukkit.broadcastMessage(ChatColor.GRAY + "Viel Glück bei " + ChatColor.GOLD
											+ Main.plugin_name + ChatColor.GRAY + "!");
									for (Player p : Bukkit.getServer().getOnlinePlayers()) {
										p.getInventory().clear();
										p.setHealth(20);
										p.setFoodLevel(20);
									}
									// Cancels by the stored id; the decrement below still runs
									// once more in this call.
									Bukkit.getScheduler().cancelTask(schutzzeit);
								}
								ki--;
							}
						}, 20L, 20L);

				// This id is not stored, so the task stops only through cancelTasks at its own
				// end.
				Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(Main.class), new Runnable() {
					// Counts the whole span from the command. With 30 protection seconds and 600
					// play seconds it starts at 630, so play ends 600 seconds after protection
					// ends.
					int ki = Main.spielzeitconfigInt + Main.schutzzeitconfigInt;

					@Override
					public void run() {
						// Unlike the start countdown, this list has no 50 or 40 mark.
						if (ki == 60 || ki == 30 || ki == 20 || ki == 10
								|| (ki > 5 && ki < 10)) {
							Bukkit.broadcastMessage(ChatColor.DARK_AQUA + "Die erste Session ist in " + ChatColor.YELLOW + ki
									+ ChatColor.DARK_AQUA + " Sekunden zuende.");
						}
						if (ki > 0 && ki < 6) {
							Bukkit.broadcastMessage(ChatColor.DARK_AQUA + "Die erste Session ist in " + ChatColor.RED + ki
									+ ChatColor.DARK_AQUA + " Sekunden gekickt.");
						}
						// Zero kicks every online player, then cancels every task this plugin has
						// scheduled.
						if (ki == 0) {
							for (Player p : Bukkit.getServer().getOnlinePlayers()) {
								p.kickPlayer(ChatColor.RED + "Deine Spielzeit ist zuende,"
										+ ChatColor.LIGHT_PURPLE + " darum wurdest du gekickt!");
							}
							// This cancels every task of this plugin, once everyone is kicked.
							Bukkit.getScheduler().cancelTasks(Main.getPlugin(Main.class));
						}
						ki--;
						// Each player's value is stored after the decrement, so on the run that
						// announces 630, every online player gets 629.
						for (Player ap : Bukkit.getOnlinePlayers()) {
							Main.time.put(ap, ki);
						}
					}
				}, 20L, 20L);
			} else {
				p.sendMessage(ChatColor.RED + "Du hast keine Rechte diesen Befehl zu nutzen!");
			}
		} else if (!Main.permissions) {
			// Same flow as above, but without a permission check.
			Main.newgame = true;
			Main.freeze_für_strart = true;
			schutzzeit = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(Main.class),
					new Runnable() {
						int ki = Main.schutzzeitconfigInt;

						@Override
						public void run() {
							if (ki == 60 || ki == 50 || ki == 40 || ki == 30 || ki == 20 || ki == 10
									|| (ki > 5 && ki < 10)) {
								Bukkit.broadcastMessage(ChatColor.GRAY + "Noch " + ChatColor.YELLOW + ki
										+ ChatColor.GRAY + " Sekunden bis zum Start von " + ChatColor.YELLOW
										+ Main.plugin_name + ChatColor.GRAY + "!");
							}
							if (ki > 0 && ki < 6) {
								Bukkit.broadcastMessage(ChatColor.GRAY + "Noch " + ChatColor.GOLD + ki
										+ ChatColor.GRAY + " Sekunden bis zum Start von " + ChatColor.GOLD
										+ Main.plugin_name + ChatColor.GRAY + "!");
							}
							if (ki == 0) {
								Main.newgame = false;
								Main.freeze_für_strart = false;
								Main.schutzzeit_nach_join.clear();
								Main.bau_block_nach_join.clear();
								Bukkit.broadcastMessage(ChatColor.GRAY + "Viel Glück bei " + ChatColor.GOLD
										+ Main.plugin_name + ChatColor.GRAY + "!");
								for (Player p : Bukkit.getServer().getOnlinePlayers()) {
									p.getInventory().clear();
									p.setHealth(20);
									p.setFoodLevel(20);
								}
								Bukkit.getScheduler().cancelTask(schutzzeit);
							}
							ki--;
						}
					}, 20L, 20L);

			Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(Main.class), new Runnable() {
				int ki = Main.spielzeitconfigInt + Main.schutzzeitconfigInt;

				@Override
				public void run() {
					if (ki == 60 || ki == 30 || ki == 20 || ki == 10
							|| (ki > 5 && ki < 10)) {
						Bukkit.broadcastMessage(ChatColor.DARK_AQUA + "Die erste Session ist in " + ChatColor.YELLOW + ki
								+ ChatColor.DARK_AQUA + " Sekunden zuende.");
					}
					if (ki > 0 && ki < 6) {
						Bukkit.broadcastMessage(ChatColor.DARK_AQUA + "Die erste Session ist in " + ChatColor.RED + ki
								+ ChatColor.DARK_AQUA + " Sekunden gekickt.");
					}
					if (ki == 0) {
						for (Player p : Bukkit.getServer().getOnlinePlayers()) {
							p.kickPlayer(ChatColor.RED + "Deine Spielzeit ist zuende,"
									+ ChatColor.LIGHT_PURPLE + " darum wurdest du gekickt!");
						}
						Bukkit.getScheduler().cancelTasks(Main.getPlugin(Main.class));
					}
					ki--;
					for (Player ap : Bukkit.getOnlinePlayers()) {
						Main.time.put(ap, ki);
					}
				}
			}, 20L, 20L);
		}
		return true;
	}
}
