package me.ralronor.modtools.methods;

import me.ralronor.modtools.ModTools;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class ItemPickup implements Listener {

	private ModTools plugin;

	public ItemPickup(ModTools plugin) {
		this.plugin = plugin;
	}

	/**
	 * Nothing is picked up while in mod mode, so the hotbar holds only the tools.
	 */
	@EventHandler
	public void onpickup(PlayerPickupItemEvent e) {
		Player p = e.getPlayer();
		if(plugin.inmod.contains(p)) {
			e.setCancelled(true);
		}
	}

}
