// Stand-in for the unserved Bukkit API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class World {
	public final List<String> plays = new ArrayList<>();

	/**
	 * Bukkit shows the effect to nearby players; this stub only records the text in plays and
	 * prints it.
	 */
	public void playEffect(Location location, Effect effect, int data) {
		String play = effect + " at " + location + " data " + data;
		plays.add(play);
		System.out.println(play);
	}
}
