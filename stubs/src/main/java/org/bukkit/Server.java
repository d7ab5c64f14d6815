package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.ServicesManager;

/**
 * Stand-in for the Minecraft server: its online players and its services.
 */
public class Server {

	private final Player[] onlinePlayers;
	private final ServicesManager servicesManager = new ServicesManager();

	public Server(Player[] onlinePlayers) {
		this.onlinePlayers = onlinePlayers;
	}

	public Player[] getOnlinePlayers() {
		return onlinePlayers;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}
}
