// Stand-in for the Bukkit 1.8 API (see README).
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	private static JavaPlugin loaded;

	private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
	private final File configFile = new File(getServer().getWorldContainer(), "plugins/" + description.getName() + "/config.yml");
	private FileConfiguration config;

	public JavaPlugin() {
		loaded = this;
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		// Returns the last constructed plugin whatever clazz names; Bukkit checks the class.
		return clazz.cast(loaded);
	}

	public void onEnable() {
	}

	public final Server getServer() {
		return Bukkit.getServer();
	}

	public final PluginDescriptionFile getDescription() {
		return description;
	}

	public PluginCommand getCommand(String name) {
		return getServer().getPluginCommand(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Reads the server's copy of config.yml, with the jar's config.yml as defaults. */
	public void reloadConfig() {
		config = new FileConfiguration(configFile, getClass().getClassLoader().getResourceAsStream("config.yml"));
	}

	public void saveConfig() {
		// Uses config as it stands; Bukkit's saveConfig loads it first through getConfig.
		config.save(configFile);
	}
}
