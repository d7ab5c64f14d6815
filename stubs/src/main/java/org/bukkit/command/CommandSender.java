package org.bukkit.command;

/**
 * Stand-in for the server API's command sender.
 */
public interface CommandSender {

	String getName();

	void sendMessage(String message);

	boolean hasPermission(String permission);
}
