package me.ralronor.modtools.methods;

import me.ralronor.modtools.ModTools;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit implements Listener {

	private ModTools plugin;

	public PlayerQuit(ModTools plugin) {
		this.plugin = plugin;
	}

	/**
	 * A player who quits in mod mode leaves it as /mod does, so the saved inventory and armor
	 * are given back before the player goes.
	 */
	@EventHandler
	public void onquit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if(plugin.inmod.contains(p)) {
			p.performCommand("mod");
		}
	}

}
