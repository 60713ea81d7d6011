// Stand-in for the Bukkit API.
package org.bukkit.material;

import org.bukkit.DyeColor;
import org.bukkit.Material;

public class Dye extends MaterialData {

	public Dye() {
		super(Material.INK_SACK, (byte) 0);
	}

	public void setColor(DyeColor color) {
		setData(color.getDyeData());
	}
}
