/*
 * Runs the mod-mode tools when a player in inmod right-clicks. Each event reads the message
 * templates from config and builds fresh, renamed copies of the tool items. The action is then
 * chosen by the held item's material, or for the dyes by their data: game mode switch, fly toggle,
 * online staff list, vanish on or off, or random teleport. Each action checks its own permission
 * first. The game mode, fly and vanish actions put the opposite-state item back into their hotbar
 * slot, so the next click reverses the change. Messages fill the %mode% or %player% placeholder in
 * the config templates.
 */
package me.ralronor.modtools.methods;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.ralronor.modtools.ModTools;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.Dye;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class InventoryClick implements Listener {

	private ModTools plugin;

	public InventoryClick(ModTools plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		// These config reads happen on every interact event, before the right-click and inmod
		// checks below.
		String flymode = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.Fly"));
		String vanish = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.Vanish"));
		String gamemode = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.Gamemode"));
		String randomteleport = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.Random-Teleport"));
		String onlinestaff = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.Online-Staff"));
		String playercolor = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.Online-Staff-Color"));
		// These four values are substituted for %mode% in the fly, vanish and game mode messages.
		String disabled = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Variables.disabled"));
		String enabled = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Variables.enabled"));
		String survival = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Variables.survival"));
		String creative = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Variables.creative"));

		ItemStack stick = new ItemStack(plugin.stick);
		ItemStack brod = new ItemStack(plugin.bRod);
		ItemStack feather = new ItemStack(plugin.feather);

		// The lime dye's data is what the vanish-off branch below compares against.
		Dye dyelime = new Dye();
		dyelime.setColor(DyeColor.LIME);
		ItemStack greenDye = dyelime.toItemStack(1);
		Dye dyegray = new Dye();
		dyegray.setColor(DyeColor.GRAY);
		ItemStack grayDye = dyegray.toItemStack(1);
		ItemMeta Meta = greenDye.getItemMeta();
		Meta.setDisplayName("§cVanish §7>> §cON");
		greenDye.setItemMeta(Meta);
		ItemMeta Meta1 = grayDye.getItemMeta();
		Meta1.setDisplayName("§cVanish §7>> §5OFF");
		grayDye.setItemMeta(Meta1);
		ItemMeta Meta2 = stick.getItemMeta();
		Meta2.setDisplayName("§cGamemode §7>> §cSurvival");
		stick.setItemMeta(Meta2);
		ItemMeta Meta3 = brod.getItemMeta();
		Meta3.setDisplayName("§cGamemode §7>> §5Creative");
		brod.setItemMeta(Meta3);

		Player p = e.getPlayer();
		// Left clicks and physical actions fall through and do nothing.
		if ((e.getAction() == Action.RIGHT_CLICK_BLOCK) || (e.getAction() == Action.RIGHT_CLICK_AIR)) {
			if(!plugin.inmod.contains(p)) {
				return;
			}

			// Adventure matches both branches, and the blaze rod is tested first. A player in
			// adventure holding the rod goes to survival, and one holding the stick goes to
			// creative.
			if((p.getItemInHand().getType() == plugin.bRod.getType()) && ((p.getGameMode()==GameMode.CREATIVE) || (p.getGameMode()==GameMode.ADVENTURE))) {
				if(!p.hasPermission("modtools.gm")) {
					p.sendMessage(plugin.noperm);
					return;
				}	
				p.setGameMode(GameMode.SURVIVAL);
				// replaceAll treats the replacement as a regex replacement, so a $ or backslash in
				// the config value would be interpreted rather than copied.
				p.sendMessage(plugin.prefixcolored + gamemode.replaceAll("%mode%", survival));
				p.getInventory().setItem(0, stick);
			} else if ((p.getItemInHand().getType() == plugin.stick.getType()) && ((p.getGameMode()==GameMode.SURVIVAL) || (p.getGameMode()==GameMode.ADVENTURE))) {
				if(!p.hasPermission("modtools.gm")) {
					p.sendMessage(plugin.noperm);
					return;
				}	
				p.setGameMode(GameMode.CREATIVE);
				p.sendMessage(plugin.prefixcolored + gamemode.replaceAll("%mode%", creative));
				p.setFoodLevel(25);
				p.setHealth(20.0);
				p.getInventory().setItem(0, brod);
			} else if ((p.getItemInHand().getType() == plugin.feather.getType())) {
				if(!p.hasPermission("modtools.fly")) {
					p.sendMessage(plugin.noperm);
					return;
				}	
				// Turning flight off calls setFlying(false) before disallowing flight. Turning it
				// on allows flight first, then starts flying.
				if(p.getAllowFlight()) {
					p.setFlying(false);
					p.setAllowFlight(false);
					ItemMeta Meta4 = feather.getItemMeta();
					Meta4.setDisplayName("§cFly §7>> §5OFF");
					feather.setItemMeta(Meta4);
					p.getInventory().setItem(8, feather);
					p.sendMessage(plugin.prefixcolored + flymode.replaceAll("%mode%", disabled));
				}else
				{
					p.setAllowFlight(true);
					p.setFlying(true);
					ItemMeta Meta4 = feather.getItemMeta();
					Meta4.setDisplayName("§cFly §7>> §cON");
					feather.setItemMeta(Meta4);
					p.getInventory().setItem(8, feather);
					p.sendMessage(plugin.prefixcolored + flymode.replaceAll("%mode%", enabled));
				}
			} else if ((p.getItemInHand().getType() == plugin.steve.getType())) {
				if(!p.hasPermission("modtools.onlinestaff")) {
					p.sendMessage(plugin.noperm);
					return;
				}	
				// Only online players whose exact name appears in the config "Staff" list are
				// shown, since List.contains compares strings case-sensitively.
				List<String> list = plugin.getConfig().getStringList("Staff");
				p.sendMessage(plugin.prefixcolored + onlinestaff);
				for (Player pall : Bukkit.getOnlinePlayers()) {
					if(list.contains(pall.getName())) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', playercolor) + pall.getName()); 
					}
				}
			} else if(p.getItemInHand().getData().equals(grayDye.getData())) {
				if(!p.hasPermission("modtools.vanish")) {
					p.sendMessage(plugin.noperm);
					return;
				}	

				for (Player pall : Bukkit.getOnlinePlayers()) {
					pall.hidePlayer(p);
				}
				p.sendMessage(plugin.prefixcolored + vanish.replaceAll("%mode%", enabled));
				// Records vanished players. The entry is removed when the green dye toggles vanish
				// off or mod mode is left.
				plugin.pvanish.add(p);

				// Duration 99999999 ticks with amplifier 0; the two flags mark the effect as
				// ambient and hide its particles.
				p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 99999999, 0, true, false));
				p.getInventory().setItem(4, greenDye);
			} else if(p.getItemInHand().getData().equals(greenDye.getData())) {
				if(!p.hasPermission("modtools.vanish")) {
					p.sendMessage(plugin.noperm);
					return;
				}	
				for (Player pall : Bukkit.getOnlinePlayers()) {
					pall.showPlayer(p);
				}
				p.removePotionEffect(PotionEffectType.INVISIBILITY);
				p.sendMessage(plugin.prefixcolored + vanish.replaceAll("%mode%", disabled));
				plugin.pvanish.remove(p);
				p.getInventory().setItem(4, grayDye);
			} else if(p.getItemInHand().getType() == plugin.clock.getType()) {
				if(!p.hasPermission("modtools.rtp")) {
					p.sendMessage(plugin.noperm);
					return;
				}	
				// The candidates are every online player except the clicker. With 3 players online
				// the list holds 2, and nextInt(2) picks index 0 or 1. The inner size check always
				// passes once some other player is online.
				Random r = new Random();
				ArrayList<Player> players = new ArrayList<Player>();
				for(Player online : Bukkit.getServer().getOnlinePlayers()) {
					if (online != p) {
						if ((Bukkit.getServer().getOnlinePlayers().size()>= 2)) {
							players.add(online);
						}
					}
				}
				// If the clicker is alone, the list is empty, and this guard keeps nextInt from
				// being called with 0, which would throw.
				if(players.size() >= 1) {
					int index = r.nextInt(players.size());
					Player target = players.get(index);
					p.teleport(target);
					p.sendMessage(plugin.prefixcolored +  randomteleport.replaceAll("%player%", target.getName()));
				} else {
					p.sendMessage("No players found!");
				}
			}
		}
	}
}
