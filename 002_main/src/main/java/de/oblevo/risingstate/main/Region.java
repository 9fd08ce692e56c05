package de.oblevo.risingstate.main;

import org.bukkit.Location;

public class Region {

	private String name;
	private Location loc1;
	private Location loc2;

	public Region(String name, Location loc1, Location loc2) {
		this.name = name;
		this.loc1 = loc1;
		this.loc2 = loc2;
	}

	public String getName() {
		return name;
	}

	public Location getLoc1() {
		return loc1;
	}

	public Location getLoc2() {
		return loc2;
	}

	/**
	 * True when loc is in the corners' world and its block coordinates lie between the two
	 * corners on every axis, both ends included.
	 */
	public boolean inRegion(Location loc) {
		return loc.getWorld().equals(loc1.getWorld())
				&& between(loc.getBlockX(), loc1.getBlockX(), loc2.getBlockX())
				&& between(loc.getBlockY(), loc1.getBlockY(), loc2.getBlockY())
				&& between(loc.getBlockZ(), loc1.getBlockZ(), loc2.getBlockZ());
	}

	private static boolean between(int value, int a, int b) {
		return value >= Math.min(a, b) && value <= Math.max(a, b);
	}
}
