// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

	private ItemStack[] armor = new ItemStack[4];
	private int heldSlot;

	public PlayerInventory() {
		super(36);
	}

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	public void setArmorContents(ItemStack[] items) {
		armor = items == null ? new ItemStack[4] : items.clone();
	}

	public int getHeldItemSlot() {
		return heldSlot;
	}

	/**
	 * No 0 to 8 check here; Bukkit throws for any other slot.
	 */
	public void setHeldItemSlot(int slot) {
		heldSlot = slot;
	}
}
