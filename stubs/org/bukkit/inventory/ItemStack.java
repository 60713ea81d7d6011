// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack {

	private final Material type;
	private final int amount;
	private short durability;
	private String displayName;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public ItemStack(ItemStack item) {
		this(item.type, item.amount, item.durability);
		displayName = item.displayName;
	}

	public Material getType() {
		return type;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public ItemMeta getItemMeta() {
		ItemMeta meta = new ItemMeta();
		meta.setDisplayName(displayName);
		return meta;
	}

	/**
	 * Only the display name is kept; lore, enchantments and other meta are lost, unlike Bukkit.
	 */
	public void setItemMeta(ItemMeta meta) {
		displayName = meta.getDisplayName();
	}

	public MaterialData getData() {
		return new MaterialData(type, (byte) durability);
	}
}
