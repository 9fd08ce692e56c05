// Stand-in for Bukkit's OfflinePlayer: what Vault's economy takes a player as.
package org.bukkit;

public interface OfflinePlayer {
	String getName();
}
