// Stand-in for the unserved Bukkit API.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class FileConfiguration {
	public final Map<String, Object> map;

	public FileConfiguration(Map<String, Object> map) {
		this.map = map;
	}

	private Object get(String path) {
		Object value = map;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/**
	 * Parses the stored text, so the string "true" counts; Bukkit returns true only for a stored
	 * Boolean.
	 */
	public boolean getBoolean(String path) {
		return Boolean.parseBoolean(getString(path));
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public FileConfiguration getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new FileConfiguration((Map<String, Object>) value) : null;
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.", 2);
		if (keys.length > 1)
			new FileConfiguration((Map<String, Object>) map.computeIfAbsent(keys[0], key -> new LinkedHashMap<>())).set(keys[1], value);
		else if (value == null)
			map.remove(path);
		else
			map.put(path, value);
	}
}
