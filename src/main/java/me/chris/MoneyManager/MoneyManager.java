/*
 * Answers /mm for players only. Each call builds a fresh ResponseMethods from the current config,
 * the economy found at enable, both group name sets and the online players. It then picks a
 * subcommand by its first word and argument count. Except for a bare /mm and help, the player
 * needs moneymanager.<first word>. Only set, add, remove, create and destroy go on to saveConfig.
 */
package me.chris.MoneyManager;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class MoneyManager extends JavaPlugin {

	Economy economy;

	public void onEnable() {
		saveDefaultConfig();
		// Looked up once here and shared by every later command.
		economy = getServer().getServicesManager().load(Economy.class);
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			return false;
		}
		Player p = (Player) sender;
		// Built anew per command so the group sets and player list match the config as it was last
		// changed.
		ResponseMethods rm = new ResponseMethods(getConfig(), economy, groups("PaymentGroups"),
				groups("TaxGroups"), getServer().getOnlinePlayers());
		if (args.length == 0) {
			return rm.welcome(p);
		} else if (args[0].equalsIgnoreCase("help")) {
			return rm.help(p);
		} else if (!p.hasPermission("moneymanager." + args[0].toLowerCase())) {
			rm.noPerms(p);
			return true;
		} else if (args[0].equalsIgnoreCase("list") && args.length == 2) {
			return rm.list(p, args[1]);
		} else if (args[0].equalsIgnoreCase("pay") && args.length == 2) {
			return rm.pay(p, args[1]);
		} else if (args[0].equalsIgnoreCase("tax") && args.length == 2) {
			return rm.tax(p, args[1]);
		}
		boolean result;
		if (args[0].equalsIgnoreCase("set") && args.length == 4) {
			result = rm.set(p, args[1], args[2], args[3]);
		} else if (args[0].equalsIgnoreCase("add") && args.length == 4) {
			result = rm.add(p, args[1], args[2], args[3]);
		} else if (args[0].equalsIgnoreCase("remove") && args.length == 4) {
			result = rm.remove(p, args[1], args[2], args[3]);
		} else if (args[0].equalsIgnoreCase("create") && (args.length == 4 || args.length == 5)) {
			// The member list is optional; null is passed when only the amount is given.
			result = rm.create(p, args[1], args[2], args[3], args.length == 5 ? args[4] : null);
		} else if (args[0].equalsIgnoreCase("destroy") && args.length == 3) {
			result = rm.delete(p, args[1], args[2]);
		} else {
			rm.invalidCommand(p);
			return true;
		}
		// Reached only by the group-changing branches, and saved whether or not they succeeded.
		saveConfig();
		return result;
	}

	/**
	 * The groups under the section whose list is there and not empty, as ResponseMethods needs.
	 */
	Set<String> groups(String section) {
		Set<String> names = new LinkedHashSet<String>();
		// Only the section's own keys are read, one per group.
		for (String name : getConfig().getConfigurationSection(section).getKeys(false)) {
			List<Object> group = getConfig().getList(section + "." + name + ".");
			// A group counts only when its list holds at least one entry, the amount first and
			// then the members, e.g. Miners: [10$, Steve].
			if (group != null && !group.isEmpty()) {
				names.add(name);
			}
		}
		return names;
	}
}
