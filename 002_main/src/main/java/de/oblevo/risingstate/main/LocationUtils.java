package de.oblevo.risingstate.main;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class LocationUtils {

	/**
	 * The world's name and the coordinates, as "world;x;y;z".
	 */
	public static String getString(Location loc) {
		return loc.getWorld().getName() + ";" + loc.getX() + ";" + loc.getY() + ";" + loc.getZ();
	}

	/**
	 * Reads a string of getString back, the world found again by its name.
	 */
	public static Location getLocation(String s) {
		String[] parts = s.split(";");
		return new Location(Bukkit.getWorld(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]), Double.parseDouble(parts[3]));
	}
}
