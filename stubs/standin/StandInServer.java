// Stand-in for a Bukkit 1.8 server (see README): it loads the plug-in as a server does, runs it on
// console lines (see README) and prints one line for each thing the plug-in makes the server do.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.BanEntry;
import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

/**
 * Runs the plug-in on console lines as a one-world Bukkit server would, printing each effect; this
 * one object is also its scheduler, plugin manager, ban list and world.
 */
public class StandInServer implements Server, PluginManager, BukkitScheduler, BanList, World {

	private final File folder;
	private final Map<String, CraftPlayer> online = new LinkedHashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	private final Map<String, BanEntry> bans = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Set<String> grantedToEveryone = new HashSet<>();
	private long tick;
	private int lastTaskId;

	/** Loads the plug-in that plugin.yml names, with its data under folder/plugins/, and enables it. */
	@SuppressWarnings("unchecked")
	public StandInServer(File folder) throws ReflectiveOperationException {
		this.folder = folder;
		Bukkit.setServer(this);
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		for (String label : ((Map<String, Object>) description.get("commands")).keySet()) {
			commands.put(label, new PluginCommand());
		}
		((Map<String, Map<String, Object>>) description.get("permissions")).forEach((name, permission) -> {
			// Only a default of true is recorded here, while Bukkit also honours the op and not op
			// defaults.
			if (Boolean.TRUE.equals(permission.get("default"))) {
				grantedToEveryone.add(name);
			}
		});
		((JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance()).onEnable();
	}

	/** The console: standard input, one line at a time; the plug-in's data folder under args[0] or here. */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		StandInServer server = new StandInServer(new File(args.length > 0 ? args[0] : "."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.handle(line);
		}
	}

	public static void print(String line) {
		System.out.println(line.replaceAll("§.", ""));
	}

	public void handle(String line) {
		String[] word = line.trim().split("\\s+");
		try {
			switch (word[0]) {
			case "":
				break;
			case "join":
				join(word[1], Integer.parseInt(word[2]), word.length > 3 && word[3].equals("op"));
				break;
			case "wait":
				for (long end = tick + 20 * Long.parseLong(word[1]); tick < end;) {
					tick();
				}
				break;
			case "move": {
				CraftPlayer player = player(word[1]);
				Location to = new Location(this, Double.parseDouble(word[2]), Double.parseDouble(word[3]), Double.parseDouble(word[4]));
				if (fire(new PlayerMoveEvent(player), line)) {
					player.teleport(to);
				}
				break;
			}
			case "place":
				fire(new BlockPlaceEvent(player(word[1])), line);
				break;
			case "break":
				fire(new BlockBreakEvent(player(word[1])), line);
				break;
			case "craft": {
				CraftPlayer player = player(word[1]);
				ItemStack result = new ItemStack(Material.valueOf(word[2]));
				result.setDurability(Short.parseShort(word[3]));
				Crafting table = new Crafting(result);
				fire(new CraftItemEvent(table), line);
				print("[craft " + player.getName() + "] " + (table.result == null ? "nothing" : table.result.getType() + ":" + table.result.getDurability()));
				break;
			}
			case "damage": {
				CraftPlayer player = player(word[1]);
				if (fire(new EntityDamageEvent(player), line)) {
					player.setHealth(player.getHealth() - Double.parseDouble(word[2]));
				}
				break;
			}
			case "die":
				fire(new PlayerDeathEvent(player(word[1])), line);
				break;
			case "quit":
				quit(player(word[1]));
				break;
			default:
				if (word.length < 2 || !word[1].startsWith("/")) {
					throw new IllegalArgumentException("unknown line");
				}
				command(player(word[0]), word[1].substring(1), Arrays.copyOfRange(word, 2, word.length));
			}
		} catch (RuntimeException e) {
			print("[error] " + line + ": " + e);
		}
	}

	private CraftPlayer player(String name) {
		CraftPlayer player = online.get(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private void command(CraftPlayer player, String label, String[] args) {
		PluginCommand command = commands.get(label);
		if (command == null) {
			player.sendMessage("Unknown command.");
		} else {
			command.execute(player, label, args);
		}
	}

	/** Calls every @EventHandler method whose event type fits; false, with a line, when it was cancelled. */
	private boolean fire(Object event, String line) {
		// Handlers run in registration order, unlike Bukkit, which orders them by priority and
		// skips ignoreCancelled handlers after a cancel.
		for (Listener listener : listeners) {
			for (Method handler : listener.getClass().getMethods()) {
				if (handler.isAnnotationPresent(EventHandler.class) && handler.getParameterTypes()[0].isInstance(event)) {
					try {
						handler.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						print("[error] " + handler.getName() + ": " + e.getCause());
					}
				}
			}
		}
		boolean cancelled = event instanceof Cancellable && ((Cancellable) event).isCancelled();
		if (cancelled) {
			print("[cancelled] " + line);
		}
		return !cancelled;
	}

	private void join(String name, int ping, boolean op) {
		BanEntry ban = bans.get(name);
		if (ban != null && (ban.getExpiration() == null || ban.getExpiration().after(new Date()))) {
			print("[refused " + name + "] " + ban.getReason());
			return;
		}
		CraftPlayer player = new CraftPlayer(this, name, ping, op);
		online.put(name, player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, name + " joined the game");
		fire(event, null);
		print("[join] " + event.getJoinMessage());
	}

	private void quit(CraftPlayer player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
		fire(event, null);
		online.remove(player.getName());
		print("[quit] " + event.getQuitMessage());
	}

	/** Kicks a player who is online; one who has left already is not kicked again. */
	public void kick(CraftPlayer player, String message) {
		if (online.get(player.getName()) == player) {
			print("[kick " + player.getName() + "] " + message);
			quit(player);
		}
	}

	public boolean grantsEveryone(String permission) {
		return grantedToEveryone.contains(permission);
	}

	private void tick() {
		tick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (!task.cancelled && task.next <= tick) {
				try {
					task.runnable.run();
				} catch (RuntimeException e) {
					print("[error] task " + task.id + ": " + e);
				}
				task.next += task.period;
				task.cancelled |= task.period <= 0;
			}
		}
		tasks.removeIf(task -> task.cancelled);
	}

	/** A task run on ticks: after its delay, then every period ticks, or once where period is 0. */
	private class Task implements BukkitTask {

		private final int id = ++lastTaskId;
		private final Plugin plugin;
		private final Runnable runnable;
		private final long period;
		private long next;
		private boolean cancelled;

		Task(Plugin plugin, Runnable runnable, long delay, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.period = period;
			this.next = tick + delay;
			tasks.add(this);
		}

		public void cancel() {
			cancelled = true;
		}
	}

	/**
	 * A period of 0 runs the task once here; Bukkit's scheduler treats a period of 0 as every
	 * tick.
	 */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return new Task(plugin, task, delay, period).id;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return new Task(plugin, task, delay, 0).id;
	}

	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		return new Task(plugin, task, delay, period);
	}

	public void cancelTask(int taskId) {
		for (Task task : tasks) {
			if (task.id == taskId) {
				task.cancel();
			}
		}
	}

	public void cancelTasks(Plugin plugin) {
		tasks.stream().filter(task -> task.plugin == plugin).forEach(Task::cancel);
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// The plugin argument is ignored, unlike Bukkit, which records each listener against its
		// plugin.
		listeners.add(listener);
	}

	public Collection<? extends Player> getOnlinePlayers() {
		// Returns a copy, where Bukkit returns an unmodifiable live view.
		return new ArrayList<>(online.values());
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public int broadcastMessage(String message) {
		// Prints once and returns the online count; Bukkit messages each player holding the
		// broadcast permission and counts those.
		print("[broadcast] " + message);
		return online.size();
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public File getWorldContainer() {
		return folder;
	}

	public BanList getBanList(BanList.Type type) {
		// Every ban type shares this one name-keyed list, unlike Bukkit's separate name and IP
		// lists.
		return this;
	}

	public BanEntry addBan(String target, String reason, Date expires, String source) {
		BanEntry ban = new BanEntry() {
			public String getReason() {
				return reason;
			}

			public Date getExpiration() {
				return expires;
			}
		};
		bans.put(target, ban);
		return ban;
	}

	public void playEffect(Location location, Effect effect, int data) {
		print("[effect] " + effect + " at " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ());
	}

	/** The crafting table's result slot. */
	private static class Crafting implements CraftingInventory {

		private ItemStack result;

		Crafting(ItemStack result) {
			this.result = result;
		}

		public ItemStack getResult() {
			return result;
		}

		public void setResult(ItemStack newResult) {
			result = newResult;
		}

		public void remove(ItemStack item) {
			// Matches type and durability only, while Bukkit's remove also requires the amount to
			// match.
			if (result != null && result.getType() == item.getType() && result.getDurability() == item.getDurability()) {
				result = null;
			}
		}
	}
}
