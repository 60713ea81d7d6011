// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Carries no slot, item or click type, unlike Bukkit's event.
 */
public class InventoryClickEvent extends Event {

	public InventoryClickEvent(Player player) {
		super(player);
	}

	public HumanEntity getWhoClicked() {
		return getPlayer();
	}
}
