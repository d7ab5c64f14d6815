package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

/**
 * Stand-in for the server API's player: prints each message it receives as "[NAME] text" without
 * colour codes, and keeps that text. An operator has every permission, anybody else none.
 */
public class Player implements CommandSender {

	private final String name;
	private final boolean op;
	public final List<String> received = new ArrayList<String>();

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		String text = message.replaceAll("\u00a7.", "");
		received.add(text);
		System.out.println("[" + name + "] " + text);
	}

	public boolean hasPermission(String permission) {
		// Ignores the name; Bukkit checks granted and default permissions for it.
		return op;
	}
}
