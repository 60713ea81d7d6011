/*
 * Toggles mod mode for a player who runs the command with no arguments. On entry it adds the
 * player to the shared inmod list and stores the inventory and armor under the player's name. It
 * then clears the inventory and places tool items in hotbar slots 0, 2, 4, 6 and 8. On exit it
 * removes the player from inmod and pvanish, shows them to every online player, removes
 * invisibility and puts the stored contents back. InventoryClick matches these tools by material
 * or dye data, not by display name.
 */
package me.ralronor.modtools.commands;

import java.util.HashMap;

import me.ralronor.modtools.ModTools;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.Dye;
import org.bukkit.potion.PotionEffectType;

public class CMD_ModTools implements CommandExecutor{
	
	/**
	 * Keyed by player name. The entry is removed when it is restored, so a second exit without a
	 * new entry finds nothing.
	 */
	private HashMap<String, ItemStack[]> inventoryContents = new HashMap<String, ItemStack[]>();
	/**
	 * Read with get on exit and never removed here, so it stays until the next entry overwrites
	 * it.
	 */
	private HashMap<String, ItemStack[]> inventoryArmorContents = new HashMap<String, ItemStack[]>();

	private ModTools plugin;

	public CMD_ModTools(ModTools plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Returning false makes Bukkit show the command's usage text.
		if(!(sender instanceof Player)) { return false; }
		Player p = (Player)sender;

		ItemStack steve = new ItemStack(plugin.steve);
		ItemStack stick = new ItemStack(plugin.stick);
		ItemStack brod = new ItemStack(plugin.bRod);
		ItemStack clock = new ItemStack(plugin.clock);
		ItemStack feather = new ItemStack(plugin.feather);
		
		// Damage value 3 selects the player-head variant of SKULL_ITEM.
		steve.setDurability((short)3);
		// A gray ink sack built this way has the same data as the gray dye that InventoryClick
		// compares against, so this item turns vanish on.
		Dye dye = new Dye();
		dye.setColor(DyeColor.GRAY);
		
		ItemStack grayDye = dye.toItemStack(1);
		ItemMeta Meta = grayDye.getItemMeta();
		Meta.setDisplayName("§cVanish §7>> §5OFF");
		grayDye.setItemMeta(Meta);
		ItemMeta Meta1 = steve.getItemMeta();
		Meta1.setDisplayName("§cOnline Staff");
		steve.setItemMeta(Meta1);
		ItemMeta Meta2 = stick.getItemMeta();
		Meta2.setDisplayName("§cGamemode §7>> §cSurvival");
		stick.setItemMeta(Meta2);
		ItemMeta Meta3 = brod.getItemMeta();
		Meta3.setDisplayName("§cGamemode §7>> §5Creative");
		brod.setItemMeta(Meta3);
		ItemMeta Meta4 = clock.getItemMeta();
		Meta4.setDisplayName("§cRandom Teleport");
		clock.setItemMeta(Meta4);

		// The label follows the player's current allow-flight state, so someone who can already
		// fly sees ON when entering mod mode.
		if(p.getAllowFlight()) {
			ItemMeta Meta5 = feather.getItemMeta();
			Meta5.setDisplayName("§cFly §7>> §cON");
			feather.setItemMeta(Meta5);
		}else 
		{
			ItemMeta Meta5 = feather.getItemMeta();
			Meta5.setDisplayName("§cFly §7>> §5OFF");
			feather.setItemMeta(Meta5);
		}
		
		
		
		// Any arguments skip both branches and end at return false.
		if(args.length == 0) {
			if(!p.hasPermission("modtools.mod")) {
				p.sendMessage(plugin.noperm);
				return false;
			}
			
			
			if(!plugin.inmod.contains(p)) {
				plugin.inmod.add(p);
				inventoryContents.put(p.getName(), copyInventory(p.getInventory()));
				if(p.getInventory().getArmorContents() != null) {
					inventoryArmorContents.put(p.getName(), p.getInventory().getArmorContents());
				}
				// The two branches differ only in whether the armor slots are cleared before the
				// hotbar is filled.
				if(p.getInventory().getContents() != null && p.getInventory().getArmorContents() != null) {
					p.getInventory().setArmorContents(null);
					p.getInventory().clear();
					// The slot 0 tool offers the other game mode. A survival or adventure player
					// gets the stick, and clicking it switches them to creative; anyone else gets
					// the blaze rod, which switches them back to survival.
					if(p.getGameMode().equals(GameMode.SURVIVAL) || p.getGameMode().equals(GameMode.ADVENTURE)) {
						p.getInventory().setItem(0, stick);
					}else
					{
						p.getInventory().setItem(0, brod);
					}
					p.getInventory().setItem(2, steve);
					p.getInventory().setItem(4, grayDye);
					p.getInventory().setItem(6, clock);
					p.getInventory().setItem(8, feather);
					sender.sendMessage(plugin.prefixcolored + "§7ModMode §2enabled!");
				}else if(p.getInventory().getContents() != null && p.getInventory().getArmorContents() == null) 
				{
					p.getInventory().clear();
					if(p.getGameMode().equals(GameMode.SURVIVAL) || p.getGameMode().equals(GameMode.ADVENTURE)) {
						p.getInventory().setItem(0, stick);
					}else
					{
						p.getInventory().setItem(0, brod);
					}
					p.getInventory().setItem(2, steve);
					p.getInventory().setItem(4, grayDye);
					p.getInventory().setItem(6, clock);
					p.getInventory().setItem(8, feather);
					sender.sendMessage(plugin.prefixcolored + "§7ModMode §2enabled!");
				}
				return true;

			}else if(plugin.inmod.contains(p)){
				plugin.inmod.remove(p);
				
				sender.sendMessage(plugin.prefixcolored + "§7ModMode §cdisabled!");
				p.removePotionEffect(PotionEffectType.INVISIBILITY);

				for(Player pall : Bukkit.getOnlinePlayers()) {
					pall.showPlayer(p);
				}
				plugin.pvanish.remove(p);

				p.getInventory().setItem(4, grayDye);
				if(p.getInventory().getContents() != null && p.getInventory().getArmorContents() != null) {
					p.getInventory().setArmorContents(null);
					p.getInventory().clear();
					// With nothing stored, the method returns with the inventory already cleared
					// and the armor not restored.
					ItemStack[] savedInventory = inventoryContents.remove(p.getName());
					if(savedInventory == null) {
						return true;
					}
					restoreInventory(p, savedInventory);
					p.getInventory().setArmorContents(inventoryArmorContents.get(p.getName()));
				}else if(p.getInventory().getContents() != null && p.getInventory().getArmorContents() == null) {
					p.getInventory().clear();
					ItemStack[] savedInventory = inventoryContents.remove(p.getName());
					if(savedInventory == null) {
						return true;
					}
					restoreInventory(p, savedInventory);
					p.getInventory().setArmorContents(inventoryArmorContents.get(p.getName()));

				}else if(p.getInventory().getContents() == null && p.getInventory().getArmorContents() == null) {
					ItemStack[] savedInventory = inventoryContents.remove(p.getName());
					if(savedInventory == null) {
						return true;
					}
					restoreInventory(p, savedInventory);
					p.getInventory().setArmorContents(inventoryArmorContents.get(p.getName()));
				}
				return true;
			}
			
		}
		return false;
	}
	
	private ItemStack[] copyInventory(Inventory inv) {
	    ItemStack[] original = inv.getContents();
	    ItemStack[] copy = new ItemStack[original.length];
	    
	    for (int i = 0; i < original.length; i++) {
	        if (original != null) {
	            copy = original;
	        }
	    }
	    return copy;
	}
	
	/**
	 * setContents replaces the whole storage with the given array.
	 */
	private void restoreInventory(Player p, ItemStack[] inventory) {
	   p.getInventory().setContents(inventory);
	}


}
