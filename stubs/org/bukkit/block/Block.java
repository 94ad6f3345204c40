// Stand-in for the unserved Bukkit API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * Holds a fixed type, world and location, set once at construction.
 */
public class Block {
	private final Material type;
	private final World world;
	private final Location location;

	public Block(Material type, World world, Location location) {
		this.type = type;
		this.world = world;
		this.location = location;
	}

	public Material getType() {
		return type;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return location;
	}
}
