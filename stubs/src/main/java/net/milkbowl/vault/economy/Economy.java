package net.milkbowl.vault.economy;

/**
 * Stand-in for the economy plug-in's service: accounts by player name.
 */
public interface Economy {

	double getBalance(String playerName);

	boolean has(String playerName, double amount);

	/**
	 * Vault returns an EconomyResponse here.
	 */
	void withdrawPlayer(String playerName, double amount);

	void depositPlayer(String playerName, double amount);
}
