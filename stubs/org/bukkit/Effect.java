// Stand-in for the unserved Bukkit API.
package org.bukkit;

public enum Effect {
	MOBSPAWNER_FLAMES, SMOKE, ENDER_SIGNAL, POTION_BREAK;

	public static Effect getByName(String name) {
		for (Effect effect : values())
			if (effect.name().equals(name))
				return effect;
		return null;
	}
}
