// Stand-in for the unserved Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private File configFile;
	private FileConfiguration config;

	public final void init(Server server, String version, File dataFolder) {
		this.server = server;
		description = () -> version;
		dataFolder.mkdirs();
		configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	/**
	 * A missing file throws here, whereas Bukkit logs it and loads an empty configuration with the
	 * jar's defaults.
	 */
	public void reloadConfig() {
		try {
			config = new FileConfiguration(new Yaml().load(new String(Files.readAllBytes(configFile.toPath()))));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * An I/O failure throws here; Bukkit only logs it.
	 */
	public void saveConfig() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			Files.write(configFile.toPath(), new Yaml(options).dump(getConfig().map).getBytes());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void saveDefaultConfig() {
		if (configFile.exists())
			return;
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			Files.copy(in, configFile.toPath());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
