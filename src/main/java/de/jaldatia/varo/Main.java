/*
 * Entry point of the plugin and holder of the game state it shares. On enable it reads config
 * values into static fields, builds each listener (each one registers itself), binds six commands
 * and logs a load line. The static lists and maps are read and changed directly by listeners and
 * commands: join protection, build lock, ban marks, per-UUID timer tasks and remaining playtime.
 * loadConfig must run before registerEvents, because PlayerJoinEvent_Listener reads
 * Main.spielzeitconfigInt in a field initializer when it is constructed.
 */
package de.jaldatia.varo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class Main extends JavaPlugin implements Listener{
	
	/**
	 * Players under protection after joining. The join listener adds them unless newgame is set
	 * and removes them when their countdown reaches zero.
	 */
	public static ArrayList<Player> schutzzeit_nach_join = new ArrayList<Player>(); 
	/**
	 * Players who may not place blocks yet. BlockPlaceEvent_Listener cancels their placements.
	 */
	public static ArrayList<Player> bau_block_nach_join = new ArrayList<Player>(); 
	/**
	 * Players whose playtime has run out. The quit listener checks this list to pick the quit
	 * message.
	 */
	public static ArrayList<Player> ban = new ArrayList<Player>(); 
	/**
	 * The protection countdown task of each player. It is keyed by UUID so the task of a rejoining
	 * player can be found and cancelled.
	 */
	public static HashMap<UUID, BukkitTask> countdown = new HashMap<UUID,BukkitTask>();
	/**
	 * The playtime countdown task of each player, also keyed by UUID.
	 */
	public static HashMap<UUID, BukkitTask> tasks = new HashMap<UUID,BukkitTask>();
	/**
	 * Seconds of playtime left per player, written on every tick of the playtime task.
	 */
	public static HashMap<Player, Integer> time = new HashMap<Player,Integer>();
	
	public static HashMap<Player,Integer> viele_runden_pro_tag = new HashMap<Player,Integer>();
	
	public static List<String> list = new ArrayList<String>();
	
	public static int spielzeitconfigInt;
	public static int schutzzeitconfigInt;
	public static int World_Border_Radius;
	public static int World_Border_X;
	public static int World_Border_Y;
	public static int World_Border_Z;
	public static int eine_runde_pro_tag;
	
	/**
	 * While true, block placement is cancelled for everyone. new_Command sets it back to false.
	 */
	public static boolean freeze_für_strart = false;
	/**
	 * Set by new_Command. Once it is true, joining players get no protection countdown and no
	 * playtime countdown.
	 */
	public static boolean newgame = false;
	public static boolean permissions;
	public static boolean anti_op_apple;
	
	public static String plugin_name = new String();
	
	/**
	 * Evaluated when the plugin object is constructed. onEnable uses only its version.
	 */
	public PluginDescriptionFile desc = getDescription();
	public void onEnable() {
		
		loadConfig();
		registerEvents();
		registerCommands();
		getServer().getPluginManager().registerEvents(this, this);
		
		System.out.println(ChatColor.RED + plugin_name + " Plugin erfolgreich geladen. Auf der Version" + desc.getVersion() + " geladen.");
	}
	

	
	public void registerEvents() {
		
		new PlayerJoinEvent_Listener(this);
		new PlayerQuitEvent_Listener(this);
		new PlayerDeathEvent_Listener(this);
		new PlayerDamageEvent_Listener(this);
		new PlayerMoveEvent_Listener(this);
		new PlayerWallMoveEvent_Listener(this);
		new BlockBreakEvent_Listener(this);
		new BlockPlaceEvent_Listener(this);
		new CraftItemEvent_Listener(this);
	}
	
	public void registerCommands() {
		
		start_Command cstart_Command = new start_Command(this);
		getCommand("start").setExecutor(cstart_Command);
		
		ping_Command cping_Command = new ping_Command(this);
		getCommand("ping").setExecutor(cping_Command);
		
		new_Command cnew_Command = new new_Command(this);
		getCommand("new").setExecutor(cnew_Command);
		
		info_Command cinfo_Command = new info_Command(this);
		getCommand("info").setExecutor(cinfo_Command);
		
		hilfe_Command chilfe_Command = new hilfe_Command(this);
		getCommand("hilfe").setExecutor(chilfe_Command);
		
		zeit_Command czeit_Command = new zeit_Command(this);
		getCommand("zeit").setExecutor(czeit_Command);
		
	}
	
	public void loadConfig() {
		
		// reloadConfig comes first so that getConfig reflects the file on disk. copyDefaults makes
		// missing keys fall back to the bundled defaults, and the saveConfig call at the end
		// writes them into the file.
		reloadConfig();
		FileConfiguration cfg = getConfig();
		cfg.options().copyDefaults(true);
		
		plugin_name = getConfig().getString("Config.Plugin_Name");
		// Spielzeit and Schutzzeit are counted in seconds, because the join listener ticks them
		// down once per second.
		spielzeitconfigInt = getConfig().getInt("Config.Spielzeit");
		schutzzeitconfigInt = getConfig().getInt("Config.Schutzzeit");
		
		World_Border_Radius = getConfig().getInt("Config.World_Border.Radius");
		World_Border_X = getConfig().getInt("Config.World_Border.X");
		World_Border_Y = getConfig().getInt("Config.World_Border.Y");
		World_Border_Z = getConfig().getInt("Config.World_Border.Z");
		
		permissions = getConfig().getBoolean("Config.Permissions");
		
		eine_runde_pro_tag = getConfig().getInt("Config.runden_pro_tag");
		
		anti_op_apple = getConfig().getBoolean("Config.anti_op_apple");
		
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
}
