/*
 * Withdrawals deposit the negated amount without a funds check, so balances may go negative.
 */
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for an economy plug-in: keeps each player's balance in memory, starting at 0.
 */
public class SimpleEconomy implements Economy {

	private final Map<String, Double> balances = new HashMap<String, Double>();

	public double getBalance(String playerName) {
		Double balance = balances.get(playerName);
		return balance == null ? 0 : balance;
	}

	public boolean has(String playerName, double amount) {
		return getBalance(playerName) >= amount;
	}

	public void withdrawPlayer(String playerName, double amount) {
		depositPlayer(playerName, -amount);
	}

	public void depositPlayer(String playerName, double amount) {
		balances.put(playerName, getBalance(playerName) + amount);
	}
}
