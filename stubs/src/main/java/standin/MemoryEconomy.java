// Stand-in for an economy plug-in behind Vault: balances by player name, kept in memory.
package standin;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.OfflinePlayer;

public class MemoryEconomy implements Economy {
	final Map<String, Double> balances = new HashMap<>();

	@Override
	public String currencyNamePlural() {
		return "Coins";
	}

	@Override
	public double getBalance(OfflinePlayer player) {
		return balances.getOrDefault(player.getName(), 0.0);
	}

	@Override
	public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
		return withdrawPlayer(player.getName(), amount);
	}

	/**
	 * Refused, and nothing taken, when the balance is too low.
	 */
	@Override
	public EconomyResponse withdrawPlayer(String playerName, double amount) {
		double balance = balances.getOrDefault(playerName, 0.0);
		if (balance < amount) {
			return new EconomyResponse(false);
		}
		balances.put(playerName, balance - amount);
		return new EconomyResponse(true);
	}

	@Override
	public EconomyResponse depositPlayer(String playerName, double amount) {
		balances.merge(playerName, amount, Double::sum);
		return new EconomyResponse(true);
	}
}
