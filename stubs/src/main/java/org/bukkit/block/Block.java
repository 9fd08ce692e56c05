// Stand-in for Bukkit's Block: a place in the world; the stand-in world holds no block types.
package org.bukkit.block;

import org.bukkit.Location;

public class Block {
	private final Location location;

	public Block(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public boolean breakNaturally() {
		return true;
	}
}
