// Stand-in for the Bukkit API.
package org.bukkit.entity;

public class Entity {

	// "x y z" in the one world of the stand-in server
	String location;

	public String getLocation() {
		return location;
	}

	public boolean teleport(Entity other) {
		location = other.location;
		return true;
	}
}
