package me.ralronor.modtools.methods;

import me.ralronor.modtools.ModTools;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

	private ModTools plugin;

	public PlayerJoin(ModTools plugin) {
		this.plugin = plugin;
	}

	/**
	 * Vanish hides a player from those online when it is turned on. This hides the vanished
	 * players from those who join later.
	 */
	@EventHandler
	public void onjoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		for(Player v : plugin.pvanish) {
			p.hidePlayer(v);
		}
	}

}
