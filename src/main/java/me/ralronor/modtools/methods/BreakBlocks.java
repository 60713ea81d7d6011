/*
 * Listens for block breaks and cancels each one whose player is in the plugin's shared inmod
 * collection; players outside that collection break blocks as usual.
 */
package me.ralronor.modtools.methods;

import me.ralronor.modtools.ModTools;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BreakBlocks implements Listener {

	private ModTools plugin;

	public BreakBlocks(ModTools plugin) {
		this.plugin = plugin;
	}

	/**
	 * No block can be broken while in mod mode.
	 */
	@EventHandler
	public void onbreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if(plugin.inmod.contains(p)) {
			e.setCancelled(true);
		}
	}

}
