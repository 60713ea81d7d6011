// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Bukkit {

	/**
	 * Unlike Bukkit, this stub has no setServer; code in this package assigns the field directly.
	 */
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static Logger getLogger() {
		return server.getLogger();
	}
}
