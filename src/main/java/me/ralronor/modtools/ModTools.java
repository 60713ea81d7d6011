/*
 * Serves as the plugin entry point and holds the state that the command executors and listeners
 * share: the list of players in mod mode, the list of vanished players, template item stacks for
 * the mod hotbar, and the colored prefix and no-permission text read from config. On enable it
 * merges the default config into the saved file, then registers seven listeners and the executors
 * for "mod" and "sc". Each of them gets this instance, so they all read and change the same two
 * lists.
 */
package me.ralronor.modtools;

import java.util.ArrayList;
import java.util.logging.Logger;

import me.ralronor.modtools.commands.CMD_ModTools;
import me.ralronor.modtools.commands.CMD_StaffChat;
import me.ralronor.modtools.methods.BreakBlocks;
import me.ralronor.modtools.methods.InvMove;
import me.ralronor.modtools.methods.InventoryClick;
import me.ralronor.modtools.methods.ItemPickup;
import me.ralronor.modtools.methods.PlayerAttack;
import me.ralronor.modtools.methods.PlayerJoin;
import me.ralronor.modtools.methods.PlayerQuit;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ModTools extends JavaPlugin {

	/**
	 * Set once when the plugin object is constructed, with every & code turned into a § color
	 * code; later config changes do not alter this string.
	 */
	public String prefixcolored = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix"));
	Logger log = Bukkit.getLogger();
	
	/**
	 * Players currently in mod mode, matched with contains and remove. CMD_ModTools adds and
	 * removes entries, InvMove cancels their inventory clicks, and InventoryClick only acts for
	 * members.
	 */
	public ArrayList<Player> inmod = new ArrayList<>();
	/**
	 * Vanished players. InventoryClick adds an entry when the gray dye is used, and removes it
	 * when the green dye is used or mod mode is left.
	 */
	public ArrayList<Player> pvanish = new ArrayList<>();
	public ItemStack stick = new ItemStack(Material.STICK);
	public ItemStack bRod = new ItemStack(Material.BLAZE_ROD);
	/**
	 * The shown executors copy this template before changing it; CMD_ModTools sets durability 3 on
	 * its copy.
	 */
	public ItemStack steve = new ItemStack(Material.SKULL_ITEM, 1);
	/**
	 * Both dye templates are plain INK_SACK with no color set. The executors build their colored
	 * dyes through Dye instead of using these stacks.
	 */
	public ItemStack greenDye = new ItemStack(Material.INK_SACK, 1);
	public ItemStack grayDye = new ItemStack(Material.INK_SACK, 1);
	public ItemStack clock = new ItemStack(Material.WATCH);
	public ItemStack feather = new ItemStack(Material.FEATHER);
	public String noperm = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.No-Perms"));

	/**
	 * copyDefaults(true) fills in any keys missing from the loaded config with the bundled
	 * defaults, and saveConfig then writes the merged result to disk.
	 */
	private void registerConfig() {
		getConfig().options().copyDefaults(true);
		saveConfig();
		
	}
	
	public void onEnable() {
		PluginManager pm = Bukkit.getPluginManager();
		registerConfig();
		pm.registerEvents(new InventoryClick(this), this);
		pm.registerEvents(new PlayerJoin(this), this);
		pm.registerEvents(new PlayerQuit(this), this);
		pm.registerEvents(new BreakBlocks(this), this);
		pm.registerEvents(new PlayerAttack(this), this);
		pm.registerEvents(new InvMove(this), this);
		pm.registerEvents(new ItemPickup(this), this);
		// getCommand returns null for a command not declared in plugin.yml, and the chained
		// setExecutor would then throw NullPointerException.
		getCommand("mod").setExecutor(new CMD_ModTools(this));
		getCommand("sc").setExecutor(new CMD_StaffChat(this));


	}


}
