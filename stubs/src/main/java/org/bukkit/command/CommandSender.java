package org.bukkit.command;

/**
 * Stand-in for the server API's command sender: the plug-in only checks that it is a player.
 */
public interface CommandSender {
}
