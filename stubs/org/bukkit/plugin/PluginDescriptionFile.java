// Stand-in for the unserved Bukkit API.
package org.bukkit.plugin;

public interface PluginDescriptionFile {
	String getVersion();
}
