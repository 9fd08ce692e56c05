// Stand-in for Bukkit's ChatColor: the colours the plug-in uses, each "§" and its code.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN('2'), GOLD('6'), AQUA('b'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
