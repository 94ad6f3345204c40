/*
 * Drives the plugin through the stub server and checks what a user would see. JUnit builds a fresh
 * instance per test, so each test gets its own temp folder and a server whose constructor has
 * already enabled the plugin there. Tests rewrite config.yml, then issue commands or simulated
 * block breaks as a chosen sender. They assert on the chat text, the saved YAML and the effects
 * the world recorded.
 */
package me.blockhead7360.TME;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TheMiningEffectTest {
	File plugins;
	Server server;
	/**
	 * The "*" permission makes every hasPermission check pass for the console.
	 */
	Player console = new Player("CONSOLE", "*");
	/**
	 * No permissions, so steve fails every permission check.
	 */
	Player steve = new Player("steve");

	TheMiningEffectTest(@TempDir File plugins) throws Exception {
		this.plugins = plugins;
		server = new Server(plugins);
	}

	/**
	 * Writes the text after "STONE: ", so a newline in stone starts a new top-level key:
	 * "NOPE\nsendErrorToPlayerWithoutPermission: false" gives STONE: NOPE plus the flag. The
	 * reload is sent as console so it is permitted; either way the raw file text is returned.
	 */
	String config(String stone) throws Exception {
		File file = new File(plugins, "TheMiningEffect/config.yml");
		if (stone != null) {
			Files.write(file.toPath(), ("effects:\n  STONE: " + stone).getBytes());
			run(console, "tme reload");
		}
		return new String(Files.readAllBytes(file.toPath()));
	}

	String run(Player sender, String line) throws Exception {
		if (line.startsWith("break "))
			server.breakBlock(sender, line.substring(6));
		else
			server.dispatchCommand(sender, line);
		// Removes each section sign and the code character after it, so the colour codes from
		// ChatColor do not break substring matches.
		String text = String.join("\n", sender.messages).replaceAll("\u00A7.", "");
		// Clearing makes each call return only the messages its own command produced.
		sender.messages.clear();
		return text;
	}

	void check(String expected, Player sender, String line) throws Exception {
		String text = run(sender, line);
		assertTrue(text.contains(expected), text);
	}

	@Test
	void enableCopiesConfigAndKeepsFlag() throws Exception {
		// On first enable the bundled default is copied unchanged.
		assertEquals("effects: {}\nsendErrorToPlayerWithoutPermission: true\n", config(null));
		config("NOPE\nsendErrorToPlayerWithoutPermission: false\n");
		// Re-enabling over the same folder must keep the flag at false rather than restore the
		// default true.
		new Server(plugins);
		assertTrue(config(null).endsWith("false\n"));
	}

	@Test
	void breakPlaysEffectAfterReload() throws Exception {
		check("Reloaded: Configuration File", console, "tme reload");
		config("SMOKE");
		assertEquals("", run(steve, "break STONE") + run(steve, "break DIRT"));
		// Five SMOKE plays all land on the first block, at x 0 since the break counter starts
		// there, with data 1; the DIRT break, at x 1, adds none because DIRT has no entry.
		assertEquals(Collections.nCopies(5, "SMOKE at (0.0, 64.0, 0.0) data 1"), server.world.plays);
	}

	@Test
	void breakWithUnknownEffectReportsByFlag() throws Exception {
		config("NOPE\nsendErrorToPlayerWithoutPermission: true");
		check("Effect Set: NOPE\nError: Effect does NOT exist", steve, "break STONE");
		config("NOPE\nsendErrorToPlayerWithoutPermission: false");
		// With the flag off, only a sender holding theminingeffect.errors still gets the report;
		// steve then gets nothing, and an unknown effect plays nothing.
		check("Block Mined: STONE", new Player("alex", "theminingeffect.errors"), "break STONE");
		assertEquals("", run(steve, "break STONE"));
		assertTrue(server.world.plays.isEmpty());
	}

	@Test
	void helpByNameAndAlias() throws Exception {
		check("Reload the plugin.\nTheMiningEffect v1.0 by ExampleAuthor", console, "tme");
		assertEquals(run(console, "tme"), run(console, "theminingeffect"));
	}

	@Test
	void changeSavesDeletesOrReportsError() throws Exception {
		// The material name matches in any case, but the effect name must match exactly, so
		// "smoke" fails below.
		check("Material: STONE\nEffect: SMOKE", console, "tme change stone SMOKE");
		run(console, "tme change STONE ENDER_SIGNAL");
		String saved = config(null);
		assertTrue(saved.contains("STONE: ENDER_SIGNAL"));
		check("Material does not exist!", console, "tme change cheese SMOKE");
		check("Effect does not exist", console, "tme change stone smoke");
		check("Usage: /tme change <block> <particle>", console, "tme change stone");
		// Rejected changes leave the saved file exactly as it was.
		assertEquals(saved, config(null));
		check("Effect it Had: ENDER_SIGNAL", console, "tme change stone delete");
		assertFalse(config(null).contains("STONE"));
		// Once the entry is gone, a second delete is reported as a bad effect instead.
		check("Effect Provided: delete", console, "tme change stone delete");
	}

	@Test
	void refusesUnknownArgumentAndMissingPermission() throws Exception {
		check("Incorrect argument", console, "tme nope");
		check("You do not have permission!", steve, "tme");
		// Holding only the command permission is not enough for change or reload.
		Player alex = new Player("alex", "theminingeffect.command");
		check("You do not have permission!", alex, "tme change stone SMOKE");
		check("You do not have permission!", alex, "tme reload");
	}
}
