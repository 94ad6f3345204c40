/*
 * Plays a configured effect where a player breaks a block, using the "effects" section of
 * config.yml, which maps block material names to effect names. onEnable writes the default config
 * and registers the plugin as its own listener. onBlockBreak reads that mapping afresh on every
 * break. onCommand edits, saves or reloads the same config, so a change applies from the next
 * break without a restart. The flag sendErrorToPlayerWithoutPermission decides who is told when a
 * configured effect name does not resolve.
 */
package me.blockhead7360.TME;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts as both the plugin and its event listener, so all three methods share one config object.
 */
public class TheMiningEffect extends JavaPlugin implements Listener {
	

	/**
	 * Called once at startup. The listener is registered here, so block breaks are only handled
	 * after enabling.
	 */
	public void onEnable() {
		saveDefaultConfig();
		
		getServer().getPluginManager().registerEvents(this, this);
		
		// A missing flag reads as null and is filled in as true and saved, so by default any
		// player is shown errors about unresolved effect names.
		if(getConfig().getString("sendErrorToPlayerWithoutPermission") == null) {
			getConfig().set("sendErrorToPlayerWithoutPermission", true);
			saveConfig();
		}
	}
	
	/**
	 * Bukkit finds this handler through the annotation once the instance is registered in
	 * onEnable.
	 */
	@EventHandler
	
	public void onBlockBreak(BlockBreakEvent e) {		
		// Keys are matched against the material's enum name, for example STONE, which is why the
		// change command upper-cases the block argument.
		if(getConfig().getConfigurationSection("effects").contains(e.getBlock().getType().toString())) {
			// A stored name that Effect.getByName cannot resolve is reported rather than played.
			if(Effect.getByName(getConfig().getString("effects." + e.getBlock().getType().toString())) == null) {
				// With the flag set to false, only holders of theminingeffect.errors see the
				// report. Everyone else falls through to the silent return below.
				if(getConfig().getBoolean("sendErrorToPlayerWithoutPermission") == false && e.getPlayer().hasPermission("theminingeffect.errors")) {
					e.getPlayer().sendMessage(ChatColor.DARK_AQUA + " -- Effect Error --");
					e.getPlayer().sendMessage(ChatColor.AQUA + "Block Mined: " + ChatColor.DARK_AQUA + e.getBlock().getType().toString());
					e.getPlayer().sendMessage(ChatColor.AQUA + "Effect Set: " + ChatColor.DARK_AQUA + getConfig().getString("effects." + e.getBlock().getType().toString()));
					e.getPlayer().sendMessage(ChatColor.AQUA + "Error: " + ChatColor.DARK_AQUA + "Effect does NOT exist!");
					e.getPlayer().sendMessage(ChatColor.DARK_AQUA + " -- Effect Error --");
					return;
				}
				
				// With the flag set to true, every player breaking the block sees the report,
				// whatever their permissions.
				if(getConfig().getBoolean("sendErrorToPlayerWithoutPermission") == true) {
					e.getPlayer().sendMessage(ChatColor.DARK_AQUA + " -- Effect Error --");
					e.getPlayer().sendMessage(ChatColor.AQUA + "Block Mined: " + ChatColor.DARK_AQUA + e.getBlock().getType().toString());
					e.getPlayer().sendMessage(ChatColor.AQUA + "Effect Set: " + ChatColor.DARK_AQUA + getConfig().getString("effects." + e.getBlock().getType().toString()));
					e.getPlayer().sendMessage(ChatColor.AQUA + "Error: " + ChatColor.DARK_AQUA + "Effect does NOT exist!");
					e.getPlayer().sendMessage(ChatColor.DARK_AQUA + " -- Effect Error --");
					return;
				}
				
				
				
				return;
			}
			
			
				// The same effect is played five times at the broken block's location, each time
				// with data value 1. The name is looked up again on every call.
				e.getBlock().getWorld().playEffect(e.getBlock().getLocation(), Effect.getByName(getConfig().getString("effects." + e.getBlock().getType().toString())), 1);
				e.getBlock().getWorld().playEffect(e.getBlock().getLocation(), Effect.getByName(getConfig().getString("effects." + e.getBlock().getType().toString())), 1);
				e.getBlock().getWorld().playEffect(e.getBlock().getLocation(), Effect.getByName(getConfig().getString("effects." + e.getBlock().getType().toString())), 1);
				e.getBlock().getWorld().playEffect(e.getBlock().getLocation(), Effect.getByName(getConfig().getString("effects." + e.getBlock().getType().toString())), 1);
				e.getBlock().getWorld().playEffect(e.getBlock().getLocation(), Effect.getByName(getConfig().getString("effects." + e.getBlock().getType().toString())), 1);
		}
				
	}
	
	/**
	 * Colour prefixes kept as plain strings so they can start concatenated messages.
	 */
	String dark = ChatColor.DARK_AQUA + "";
	String aqua = ChatColor.AQUA + "";
	String gray = ChatColor.GRAY + "";
	
	/**
	 * Every branch returns true, so Bukkit never prints the command's own usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String args[]) {
		if(cmd.getName().equalsIgnoreCase("theminingeffect")) {
			// theminingeffect.command gates the whole command. The change and reload subcommands
			// each check a further permission of their own.
			if(!sender.hasPermission("theminingeffect.command")) {
				sender.sendMessage(ChatColor.DARK_AQUA + "You do not have permission!");
				return true;
			}
				
			if(args.length == 0) {
				sender.sendMessage(dark + "-- TheMiningEffect --");
				sender.sendMessage(dark + "/tme change <block> <particle/delete>" + aqua + " - Change/set a particle to a block or remove a particle from a block.");
				sender.sendMessage(gray + "NOTE: Particle is case sensitive! - See http://j.mp/mcparticles for a particle list!");
				sender.sendMessage(dark + "/tme reload" + aqua + " - Reload the plugin.");
				sender.sendMessage(ChatColor.BLUE + "TheMiningEffect v" + this.getDescription().getVersion() + " by ExampleAuthor");
				
				return true;
			}
			
			if(args[0].equalsIgnoreCase("change")) {
				if(!sender.hasPermission("theminingeffect.change")) {
					sender.sendMessage(ChatColor.DARK_AQUA + "You do not have permission!");
					return true;
				}
				
				if(args.length == 3) {
					// The block name is upper-cased to match Material enum names. The effect name
					// keeps the case it was typed in.
					String mat = args[1].toUpperCase();
					String eff = args[2];
					
					if(Material.getMaterial(mat) == null) {
						sender.sendMessage(dark + " -- Command Material Error --");
						sender.sendMessage(aqua + "Material Provided: " + dark + mat);
						sender.sendMessage(aqua + "Error: " + dark + "Material does not exist!");
						sender.sendMessage(dark + " -- Command Material Error --");
						return true;
					}
					
					// Delete only acts if the block already has an entry. Otherwise the request
					// falls through to the effect-name check below, with "delete" treated as an
					// effect name.
					if(eff.equalsIgnoreCase("delete")) {
						if(getConfig().getConfigurationSection("effects").contains(mat)) {
							sender.sendMessage(dark + " -- Command Success --");
							sender.sendMessage(aqua + "Operation: " + dark + "Change > Delete");
							sender.sendMessage(aqua + "Material Deleted: " + dark + mat);
							sender.sendMessage(aqua + "Effect it Had: " + dark + getConfig().getString("effects." + mat));
							sender.sendMessage(dark + " -- Command Success --");
							
							// Setting the key to null removes it from the section, and saving
							// writes the change to config.yml.
							getConfig().set("effects." + mat, null);
							saveConfig();
							
							return true;
						}
					}
				
					if(Effect.getByName(eff) == null) {
						sender.sendMessage(dark + " -- Command Effect Error --");
						sender.sendMessage(aqua + "Effect Provided: " + dark + eff);
						sender.sendMessage(aqua + "Error: " + dark + "Effect does not exist");
						sender.sendMessage(aqua + "Notes: " + dark + "See http://j.mp/mcparticles for a list of effects!");
						sender.sendMessage(dark + " -- Command Effect Error --");
						return true;
					}
						

					// Overwrites any existing mapping for the block and persists it at once.
					getConfig().set("effects." + mat, eff);
					saveConfig();
					
					sender.sendMessage(dark + " -- Command Success --");
					sender.sendMessage(aqua + "Operation: " + dark + "Change");
					sender.sendMessage(aqua + "Material: " + dark + mat);
					sender.sendMessage(aqua + "Effect: " + dark + eff);
					sender.sendMessage(aqua + "Saved: " + dark + "Configuration File (config.yml)");
					sender.sendMessage(dark + " -- Command Success --");
					
					
					return true;
				}
					
				// Reached when change has fewer or more than two further arguments.
				sender.sendMessage(dark + "Usage: /tme change <block> <particle>");
				return true;
			}
			
			if(args[0].equalsIgnoreCase("reload")) {
				if(!sender.hasPermission("theminingeffect.reload")) {
					sender.sendMessage(ChatColor.DARK_AQUA + "You do not have permission!");
					return true;
				}
				
				// Rereads config.yml from disk, discarding any in-memory changes that were not
				// saved.
				reloadConfig();
				sender.sendMessage(dark + " -- Command Success --");
				sender.sendMessage(aqua + "Operation: " + dark + "Reload");
				sender.sendMessage(aqua + "Reloaded: " + dark + "Configuration File (config.yml)");
				sender.sendMessage(dark + " -- Command Success --");
				
				return true;
			}
			
			sender.sendMessage(dark + "-- Command Error --");
			sender.sendMessage(aqua + "Error: " + dark + "Incorrect argument");
			sender.sendMessage(aqua + "Notes: " + dark + "Use \"/tme\" for help");
			sender.sendMessage(dark + "-- Command Error --");
			
			return true;
		}
		
		// Any other command name routed to this plugin is still reported as handled.
		return true;
	}

}
