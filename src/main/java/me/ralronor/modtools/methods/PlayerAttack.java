/*
 * Cancels entity-on-entity damage whenever the damager is in the plugin's shared inmod collection;
 * the damager is tested as a plain Entity, without any cast to Player.
 */
package me.ralronor.modtools.methods;

import me.ralronor.modtools.ModTools;

import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerAttack implements Listener {

	private ModTools plugin;

	public PlayerAttack(ModTools plugin) {
		this.plugin = plugin;
	}

	/**
	 * A player in mod mode cannot hurt anyone.
	 */
	@EventHandler
	public void onattack(EntityDamageByEntityEvent e) {
		Entity p = e.getDamager();
		if(plugin.inmod.contains(p)) {
			e.setCancelled(true);
		}
	}

}
