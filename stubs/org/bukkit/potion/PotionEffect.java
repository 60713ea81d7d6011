// Stand-in for the Bukkit API.
package org.bukkit.potion;

public class PotionEffect {

	private final PotionEffectType type;

	// Only the type is kept: nothing here reads the rest
	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
		this.type = type;
	}

	public PotionEffectType getType() {
		return type;
	}
}
