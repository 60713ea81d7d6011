/*
 * Cancels every inventory click by a player in the shared inmod list, so the mod-mode hotbar tools
 * cannot be moved or taken out.
 */
package me.ralronor.modtools.methods;

import me.ralronor.modtools.ModTools;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InvMove implements Listener {

	private ModTools plugin;

	public InvMove(ModTools plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onclickinv(InventoryClickEvent e) {
		HumanEntity p = e.getWhoClicked();
		if(plugin.inmod.contains(p)) {
			e.setCancelled(true);
		}
	}

}
