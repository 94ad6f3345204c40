// Stand-in for the unserved Bukkit API.
package org.bukkit;

public enum ChatColor {
	AQUA, BLUE, DARK_AQUA, GRAY;

	@Override
	public String toString() {
		return "\u00A7" + "b937".charAt(ordinal());
	}
}
