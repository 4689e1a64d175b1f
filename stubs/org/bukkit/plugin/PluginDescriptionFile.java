// Stand-in for the Bukkit 1.8 API (see README).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {

	private final Map<String, Object> map;

	public PluginDescriptionFile(InputStream stream) {
		map = new Yaml().load(stream);
	}

	public String getName() {
		// A missing name gives "null"; Bukkit rejects such a plugin.yml.
		return String.valueOf(map.get("name"));
	}

	public String getVersion() {
		return String.valueOf(map.get("version"));
	}
}
