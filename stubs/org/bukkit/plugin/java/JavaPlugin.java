// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Takes the plug-in name from the static loading map, which must be set before construction;
 * getCommand reads a public map rather than Bukkit's server command lookup.
 */
public class JavaPlugin {

	// The plugin.yml of the plug-in the server is creating, read by the constructor
	public static Map<String, Object> loading;

	private final String name = (String) loading.get("name");
	private final File configFile = new File(Bukkit.getServer().getFolder(), "plugins/" + name + "/config.yml");
	public final Map<String, Command> commands = new HashMap<>();
	private FileConfiguration config;

	public FileConfiguration getConfig() {
		if(config == null) {
			config = new FileConfiguration(configFile, getClass().getResourceAsStream("/config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save(configFile);
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public void onEnable() {
	}
}
