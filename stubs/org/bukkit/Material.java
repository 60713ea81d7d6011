// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	AIR, STICK, BLAZE_ROD, SKULL_ITEM, INK_SACK, WATCH, FEATHER
}
