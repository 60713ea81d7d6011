// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

	private ItemStack[] contents;

	public Inventory(int size) {
		contents = new ItemStack[size];
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}

	public void setContents(ItemStack[] items) {
		// Extra items are cut off silently; Bukkit throws when given more items than slots.
		contents = Arrays.copyOf(items, contents.length);
	}

	public ItemStack getItem(int slot) {
		return contents[slot];
	}

	public void setItem(int slot, ItemStack item) {
		contents[slot] = item;
	}

	public void clear() {
		Arrays.fill(contents, null);
	}
}
