// Stand-in for Vault's Economy: the members the plug-in calls.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {
	String currencyNamePlural();

	double getBalance(OfflinePlayer player);

	boolean withdrawPlayer(OfflinePlayer player, double amount);

	boolean withdrawPlayer(String playerName, double amount);

	boolean depositPlayer(String playerName, double amount);
}
