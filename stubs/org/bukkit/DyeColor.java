// Stand-in for the Bukkit API.
package org.bukkit;

public enum DyeColor {
	GRAY(8), LIME(10);

	private final byte dyeData;

	DyeColor(int dyeData) {
		this.dyeData = (byte) dyeData;
	}

	public byte getDyeData() {
		return dyeData;
	}
}
