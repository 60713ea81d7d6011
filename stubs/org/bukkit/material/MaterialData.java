// Stand-in for the Bukkit API.
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class MaterialData {

	private final Material type;
	private byte data;

	public MaterialData(Material type, byte data) {
		this.type = type;
		this.data = data;
	}

	public void setData(byte data) {
		this.data = data;
	}

	public ItemStack toItemStack(int amount) {
		return new ItemStack(type, amount, data);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof MaterialData && ((MaterialData) o).type == type && ((MaterialData) o).data == data;
	}

	@Override
	public int hashCode() {
		// This hash differs from Bukkit's type-id-based one, but equal values still hash alike.
		return type.hashCode() * 31 + data;
	}
}
