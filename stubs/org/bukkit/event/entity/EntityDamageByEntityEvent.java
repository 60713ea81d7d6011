// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

// Here the damager is always a player
public class EntityDamageByEntityEvent extends Event {

	private final Entity entity;

	public EntityDamageByEntityEvent(Player damager, Entity entity) {
		super(damager);
		this.entity = entity;
	}

	public Entity getDamager() {
		return getPlayer();
	}

	public Entity getEntity() {
		return entity;
	}
}
