// Stand-in for the unserved Bukkit API.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final World world = new World();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Map<String, List<String>>> commands;
	private final JavaPlugin plugin;
	private int breaks;

	@SuppressWarnings("unchecked")
	public Server(File plugins) throws Exception {
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Map<String, List<String>>>) yml.get("commands");
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.init(this, yml.get("version").toString(), new File(plugins, (String) yml.get("name")));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		for (String name : commands.keySet())
			if (name.equalsIgnoreCase(words[0]) || commands.get(name).get("aliases").stream().anyMatch(words[0]::equalsIgnoreCase)) {
				// The returned boolean is dropped, while Bukkit sends the command's usage text
				// when onCommand returns false.
				plugin.onCommand(sender, () -> name, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		sender.sendMessage("Unknown command: " + words[0]);
	}

	public void breakBlock(Player player, String name) throws Exception {
		Material material = Material.getMaterial(name);
		if (material == null)
			System.out.println("Unknown material: " + name);
		else
			pluginManager.callEvent(new BlockBreakEvent(new Block(material, world, new Location(breaks++, 64, 0)), player));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Player console = new Player("CONSOLE", "*"), sender = console;
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			String[] words = line.trim().split(" +");
			if (words[0].equals("player"))
				sender = new Player(words[1], Arrays.copyOfRange(words, 2, words.length));
			else if (words[0].equals("console"))
				sender = console;
			else if (words[0].equals("break"))
				server.breakBlock(sender, words[1]);
			else if (!words[0].isEmpty())
				server.dispatchCommand(sender, line);
		}
	}
}
