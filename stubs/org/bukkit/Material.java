// Stand-in for the unserved Bukkit API.
package org.bukkit;

public enum Material {
	STONE, DIRT, COAL_ORE, IRON_ORE, GOLD_ORE, DIAMOND_ORE;

	public static Material getMaterial(String name) {
		for (Material material : values())
			if (material.name().equals(name))
				return material;
		return null;
	}
}
