package org.bukkit.command;

/**
 * Stand-in for the server API's command: the plug-in is handed one and reads nothing from it.
 */
public class Command {
}
