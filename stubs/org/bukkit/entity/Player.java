// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends HumanEntity implements CommandSender {

	private final String name;
	private final Set<String> permissions;
	// Every message this player was sent, oldest first
	public final List<String> received = new ArrayList<>();
	private GameMode gameMode = GameMode.SURVIVAL;
	private int foodLevel = 20;
	private double health = 20;
	private boolean allowFlight, flying;
	private final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();
	private final Set<Player> hidden = new HashSet<>();
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, String location, String... permissions) {
		this.name = name;
		this.location = location;
		this.permissions = new HashSet<>(Arrays.asList(permissions));
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		// "*" grants every permission in this stub; Bukkit itself gives a "*" permission no
		// special meaning.
		return permissions.contains("*") || permissions.contains(permission);
	}

	public void sendMessage(String message) {
		received.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public boolean performCommand(String line) {
		return Bukkit.getServer().dispatchCommand(this, line);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	/**
	 * Bukkit first fires a game mode change event that can cancel this; the stub just sets the
	 * mode.
	 */
	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	/**
	 * No range check here; Bukkit throws for health below zero or above the maximum.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean flying) {
		if(flying && !allowFlight) {
			throw new IllegalArgumentException(name + " is not allowed to fly");
		}
		this.flying = flying;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	public void hidePlayer(Player player) {
		hidden.add(player);
	}

	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(inventory.getHeldItemSlot());
		return item == null ? new ItemStack(Material.AIR) : item;
	}
}
