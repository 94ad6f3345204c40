// Stand-in for the unserved Bukkit API.
package org.bukkit.command;

public interface Command {
	String getName();
}
