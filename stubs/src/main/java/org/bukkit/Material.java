// Stand-in for Bukkit's Material: an empty hand and the wooden axe.
package org.bukkit;

public enum Material {
	AIR, WOOD_AXE
}
