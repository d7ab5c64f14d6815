/*
 * Runs the plugin's chat commands for wage and tax groups kept in a Bukkit FileConfiguration,
 * answering the calling player with colored messages and moving money through a Vault Economy.
 * Each group is a config list under "PaymentGroups.<name>." or "TaxGroups.<name>." whose element 0
 * is an amount string marked with $ (fixed sum) or % (share of current balance), and whose later
 * elements are player names. The command methods (list, pay, tax, set, add, remove, create,
 * delete) check the group name against the name sets given to the constructor, read or rewrite
 * that list, then call the small message helpers further down. pay and tax first run
 * checkPaymentTypes or checkTaxTypes over every group of their kind and only then route each
 * member through giveMoney or takeMoney. Membership tests use only the sets and arrays captured at
 * construction, so create and delete change the config but not those sets.
 */
package me.chris.MoneyManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Holds the config, economy and group names for one batch of commands; every command handler sends
 * its own feedback to the given player and returns true, except where list, pay and tax meet an
 * unknown name.
 */
public class ResponseMethods {

	/**
	 * Kept as fields so every message below can splice a color code in by string concatenation.
	 */
	ChatColor black = ChatColor.BLACK, darkBlue = ChatColor.DARK_BLUE,
			darkGreen = ChatColor.DARK_GREEN, darkAqua = ChatColor.DARK_AQUA,
			darkRed = ChatColor.DARK_RED, darkPurple = ChatColor.DARK_PURPLE,
			gold = ChatColor.GOLD, gray = ChatColor.GRAY,
			darkGray = ChatColor.DARK_GRAY, blue = ChatColor.BLUE,
			green = ChatColor.GREEN, aqua = ChatColor.AQUA, red = ChatColor.RED,
			lightPurple = ChatColor.LIGHT_PURPLE, yellow = ChatColor.YELLOW,
			white = ChatColor.WHITE;
	FileConfiguration config;
	/**
	 * Group names of each kind; all lookups by a single group name use these sets, compared by
	 * equals, so case matters for group names.
	 */
	Set<String> paymentGroups, taxGroups;
	/**
	 * Copied from the sets once in the constructor; list() walks them by index up to the set size,
	 * so their order is the set's iteration order at that moment.
	 */
	Object[] paymentGroupsArray, taxGroupsArray;
	Economy economy;
	/**
	 * Receivers of broadcast(); the array reference given to the constructor, so players who join
	 * later are not reached through it.
	 */
	Player onlinePlayers[];
	/**
	 * Prebuilt replies; example, example1 and example2 are always sent together, right after
	 * noType, twoTypes or notNumber, to show the accepted amount forms.
	 */
	String twoTypes = green
			+ "[MoneyManager] "
			+ darkRed
			+ "You cant have both types in one payment/tax!Put either a "
			+ red
			+ "$ "
			+ darkRed
			+ "or a " + red + "%", noType = green + "[MoneyManager] "
			+ darkRed + "You didnt put a type " + red + "(% or $)" + darkRed
			+ " on the payment! ", example = yellow + "Examples: ", example1 = red
			+ "   50%" + darkRed + " or " + red + "%50" + darkPurple
			+ " Pays/Takes 50 percent.", example2 = red + "   $300" + darkRed
			+ " or " + red + "300$" + darkPurple
			+ " Pays/Takes 300 money.  ", allPaid = green + "[MoneyManager] "
			+ darkPurple + "Attention Server, " + red + "ALL " + darkPurple
			+ "wages have just been paid.", allTaxed = green
			+ "[MoneyManager] " + darkPurple + "Attention Server, " + red
			+ "ALL " + darkPurple + "taxes have just been paid.", listHeader = darkPurple
			+ "=================="
			+ red
			+ " [ Money Manager ] "
			+ darkPurple
			+ "==================", listNote = red + "NOTE* " + gray
			+ "Use /mm list [groupName] to get more detailed info. ",
			tooBig = green + "[MoneyManager] " + darkRed
					+ "Please use a number smaller than 1000000000. ",
			noNegatives = green + "[MoneyManager] " + darkRed
					+ "You cannot set payments/taxes to negative numbers. ",
			notNumber = green + "[MoneyManager] " + darkRed
					+ "Please use a whole number of 0 or more. ";

	/**
	 * All inputs are taken as given; the two arrays are snapshots of the sets at this point.
	 */
	ResponseMethods(FileConfiguration fileConfig, Economy eco, Set<String> paymentGr, Set<String> taxGr, Player[] onlinePlyrs) {
		config = fileConfig;
		economy = eco;
		paymentGroups = paymentGr;
		taxGroups = taxGr;
		paymentGroupsArray = paymentGroups.toArray();
		taxGroupsArray = taxGroups.toArray();
		onlinePlayers = onlinePlyrs;
	}

	/**
	 * Prints a log line to standard output and a fixed banner to the player; always returns true.
	 */
	public boolean welcome(Player p) {
		System.out.println("[PLAYER COMMAND] " + p.getName()
				+ " used /MoneyManager");
		p.sendMessage(darkPurple
				+ "=====================================================");
		p.sendMessage(green + " Welcome to MoneyManager Plugin " + blue
				+ "(Version 1.0)");
		p.sendMessage(green + " Designed and Programmed by " + blue
				+ "ExampleDev");
		p.sendMessage(green + " type " + red + "/MoneyManager help" + green
				+ " for commands");
		p.sendMessage(darkPurple
				+ "=====================================================");
		return true;
	}

	/**
	 * Sends one line per subcommand; the bracketed parts are the arguments each handler below
	 * expects.
	 */
	public boolean help(Player sender) {
		sender.sendMessage(darkPurple
				+ "================"
				+ red
				+ " [ Money Manager Help ] "
				+ darkPurple + "================");
		sender.sendMessage(red + "/mm " + yellow + "- States the general info.");
		sender.sendMessage(red + "/mm help " + yellow + "- Brings up the help menu. ");
		sender.sendMessage(red + "/mm list "
				+ gray + "[group/all] " + yellow + "- Lists payments for a group or all. ");
		sender.sendMessage(red + "/mm pay "
				+ gray + "[group/all] " + yellow + "- Pays weekly wages. ");
		sender.sendMessage(red + "/mm tax "
				+ gray + "[group/all] " + yellow + "- Takes weekly taxes. ");
		sender.sendMessage(red
				+ "/mm set "
				+ gray + "[pay/tax][group][amount]" + yellow + "- Sets the payment/tax for a specific group. ");
		sender.sendMessage(red
				+ "/mm add "
				+ gray + "[pay/tax][group][player1,player2...]" + yellow + "- Adds players to a group. ");
		sender.sendMessage(red
				+ "/mm remove "
				+ gray + "[pay/tax][group][player1,player2...] " + yellow + "- Removes players from group. ");
		sender.sendMessage(red
				+ "/mm create "
				+ gray + "[pay/tax][group][amount][player1,player2...] " + yellow + "- Creates a new group. ");
		sender.sendMessage(red
				+ "/mm destroy "
				+ gray + "[pay/tax][group] " + yellow + "- Destroys a group and everything in it.  ");
		return true;
	}

	/**
	 * The keywords "all", "PaymentGroups" and "TaxGroups" are matched ignoring case and are tested
	 * before group names, so a group with one of those names is never shown on its own; only an
	 * unknown name returns false.
	 */
	public boolean list(Player sender, String name) {
		boolean result = false;
		if (name.equalsIgnoreCase("all")) {
			sender.sendMessage(listHeader);
			sender.sendMessage(yellow + "PaymentGroups:");
			for (int i = 0; i < paymentGroups.size(); i++) {
				// Reads the name at the same position the set had when the array was copied.
				String names = (String) paymentGroupsArray[i];
				String path = ("PaymentGroups." + names + ".");
				List<Object> groupList = config.getList(path);
				// Element 0 of each group list is the amount string, shown as it is stored, marker
				// included.
				Object firstPart = groupList.get(0);
				String value = firstPart.toString();
				// The two leading spaces indent group lines under their heading.
				listGroup(sender, "  " + names, value);
			}
			sender.sendMessage(yellow + "TaxGroups:");
			for (int i = 0; i < taxGroups.size(); i++) {
				String names = (String) taxGroupsArray[i];
				String path = ("TaxGroups." + names + ".");
				List<Object> groupList = config.getList(path);
				Object firstPart = groupList.get(0);
				String value = firstPart.toString();
				listGroup(sender, "  " + names, value);
			}
			sender.sendMessage(listNote);
			result = true;
			return result;
		} else if (name.equalsIgnoreCase("PaymentGroups")) {
			sender.sendMessage(listHeader);
			sender.sendMessage(yellow + "PaymentGroups:");
			for (int i = 0; i < paymentGroups.size(); i++) {
				String names = (String) paymentGroupsArray[i];
				String path = ("PaymentGroups." + names + ".");
				List<Object> groupList = config.getList(path);
				Object firstPart = groupList.get(0);
				String value = firstPart.toString();
				listGroup(sender, "  " + names, value);
			}
			sender.sendMessage(listNote);
			result = true;
			return result;
		} else if (name.equalsIgnoreCase("TaxGroups")) {
			sender.sendMessage(listHeader);
			sender.sendMessage(yellow + "TaxGroups:");
			for (int i = 0; i < taxGroups.size(); i++) {
				String names = (String) taxGroupsArray[i];
				String path = ("TaxGroups." + names + ".");
				List<Object> groupList = config.getList(path);
				Object firstPart = groupList.get(0);
				String value = firstPart.toString();
				listGroup(sender, "  " + names, value);
			}
			sender.sendMessage(listNote);
			result = true;
			return result;
		} else if (paymentGroups.contains(name)) {
			sender.sendMessage(listHeader);
			String path = ("PaymentGroups." + name + ".");
			List<Object> groupList = config.getList(path);
			Object firstPart = groupList.get(0);
			String value = firstPart.toString();
			listGroup(sender, name, value);
			sender.sendMessage(green + "This group is in the " + yellow
					+ "PaymentGroups" + green + " list.");
			sender.sendMessage(green + "Players in this group are: ");
			String allNames = gray + "";
			// Starts at 1 so the amount at index 0 is not listed as a player; names are joined in
			// gray with a dark red "; " between them.
			for (int i = 1; i < groupList.size(); i++) {
				Object onePlayer = groupList.get(i);
				String nameOnePlayer = onePlayer.toString();
				allNames = allNames + nameOnePlayer + darkRed + "; " + gray;
			}
			sender.sendMessage(allNames);
			result = true;
			return result;
		} else if (taxGroups.contains(name)) {
			sender.sendMessage(listHeader);
			String path = ("TaxGroups." + name + ".");
			List<Object> groupList = config.getList(path);
			Object firstPart = groupList.get(0);
			String value = firstPart.toString();
			listGroup(sender, name, value);
			sender.sendMessage(green + "This group is in the " + yellow
					+ "TaxGroups" + green + " list.");
			sender.sendMessage(green + "Players in this group are: ");
			String allNames = gray + "";
			for (int i = 1; i < groupList.size(); i++) {
				Object onePlayer = groupList.get(i);
				String nameOnePlayer = onePlayer.toString();
				allNames = allNames + nameOnePlayer + darkRed + "; " + gray;
			}
			sender.sendMessage(allNames);
			result = true;
			return result;
		} else {
			invalidGroup(sender, name);
			return result;
		}
	}

	/**
	 * "all" (any case) pays every payment group, an exact group name pays just that group; result
	 * is true once the name is recognised even if the type check stops the payment, and false only
	 * after invalidGroup.
	 */
	public boolean pay(Player sender, String name) {
		boolean result = false;
		if (name.equalsIgnoreCase("all")) {
			// The check covers every payment group, even when one is paid, so one badly marked
			// group blocks all payments.
			boolean returnValue = checkPaymentTypes(sender);
			if (returnValue) {
				for (String i : paymentGroups) {
					String path = ("PaymentGroups." + i + ".");
					List<Object> groupList = config.getList(path);
					Object firstPart = groupList.get(0);
					String value1 = firstPart.toString();
					// Since the type check passed, each group holds exactly one marker and one of
					// the two branches runs; $ means a fixed sum, % a share of each member's
					// balance.
					if (value1.contains("$") && !value1.contains("%")) {
						// The marker becomes a NUL char, which trim() strips because it is at most
						// U+0020: "$300" becomes "300" and "50%" becomes "50"; any other leftover
						// text makes Integer.parseInt throw, and nothing here catches it.
						value1 = value1.replace('$', '\0');
						value1 = value1.trim();
						int value = Integer.parseInt(value1);
						for (int j = 1; j < groupList.size(); j++) {
							Object listParts = groupList.get(j);
							String player = listParts.toString();
							// true selects a fixed deposit in giveMoney.
							giveMoney(player, value, true);
						}

					} else if (value1.contains("%") && !value1.contains("$")) {
						value1 = value1.replace('%', '\0');
						value1 = value1.trim();
						int value = Integer.parseInt(value1);
						for (int j = 1; j < groupList.size(); j++) {
							Object listParts = groupList.get(j);
							String player = listParts.toString();
							// false selects a percentage of the member's current balance.
							giveMoney(player, value, false);
						}
					}
				}
				// One server-wide notice after all groups, instead of a groupPaid notice per
				// group.
				broadcast(allPaid);
			}
			result = true;
		} else if (paymentGroups.contains(name)) {
			boolean returnValue = checkPaymentTypes(sender);
			if (returnValue) {
				String path = ("PaymentGroups." + name + ".");
				List<Object> groupList = config.getList(path);
				Object firstPart = groupList.get(0);
				String value1 = firstPart.toString();
				if (value1.contains("$") && !value1.contains("%")) {
					value1 = value1.replace('$', '\0');
					value1 = value1.trim();
					int value = Integer.parseInt(value1);
					for (int j = 1; j < groupList.size(); j++) {
						Object listParts = groupList.get(j);
						String player = listParts.toString();
						giveMoney(player, value, true);
					}
					// The raw stored amount is passed so groupPaid can pick "coins" or "percent"
					// from its marker.
					groupPaid(name, firstPart.toString());

				} else if (value1.contains("%") && !value1.contains("$")) {
					value1 = value1.replace('%', '\0');
					value1 = value1.trim();
					int value = Integer.parseInt(value1);
					for (int j = 1; j < groupList.size(); j++) {
						Object listParts = groupList.get(j);
						String player = listParts.toString();
						giveMoney(player, value, false);
					}
					groupPaid(name, firstPart.toString());
				}
			}
			result = true;
		} else if (!paymentGroups.contains(name)
				&& !name.equalsIgnoreCase("all")) {
			invalidGroup(sender, name);
		}
		return result;
	}

	/**
	 * Mirrors pay() for tax groups, with takeMoney in place of giveMoney; a member who cannot
	 * cover the tax is reported to the sender and the loop goes on with the rest.
	 */
	public boolean tax(Player sender, String name) {
		boolean result = false;
		if (name.equalsIgnoreCase("all")) {
			boolean returnValue = checkTaxTypes(sender);
			if (returnValue) {
				for (String i : taxGroups) {
					String path = ("TaxGroups." + i + ".");
					List<Object> groupList = config.getList(path);
					Object firstPart = groupList.get(0);
					String value1 = firstPart.toString();
					if (value1.contains("$") && !value1.contains("%")) {
						value1 = value1.replace('$', '\0');
						value1 = value1.trim();
						int value = Integer.parseInt(value1);
						for (int j = 1; j < groupList.size(); j++) {
							Object listParts = groupList.get(j);
							String player = listParts.toString();
							// The sender is passed so shortfall messages reach the player who ran
							// the command.
							takeMoney(sender, player, value, true);
						}

					} else if (value1.contains("%") && !value1.contains("$")) {
						value1 = value1.replace('%', '\0');
						value1 = value1.trim();
						int value = Integer.parseInt(value1);
						for (int j = 1; j < groupList.size(); j++) {
							Object listParts = groupList.get(j);
							String player = listParts.toString();
							takeMoney(sender, player, value, false);
						}
					}
				}
				// Sent once after every tax group has been processed, shortfalls included.
				broadcast(allTaxed);
			}
			result = true;
		} else if (taxGroups.contains(name)) {
			boolean returnValue = checkTaxTypes(sender);
			if (returnValue) {
				String path = ("TaxGroups." + name + ".");
				List<Object> groupList = config.getList(path);
				Object firstPart = groupList.get(0);
				String value1 = firstPart.toString();
				if (value1.contains("$") && !value1.contains("%")) {
					value1 = value1.replace('$', '\0');
					value1 = value1.trim();
					int value = Integer.parseInt(value1);
					for (int j = 1; j < groupList.size(); j++) {
						Object listParts = groupList.get(j);
						String player = listParts.toString();
						takeMoney(sender, player, value, true);
					}
					groupTaxed(name, firstPart.toString());

				} else if (value1.contains("%") && !value1.contains("$")) {
					value1 = value1.replace('%', '\0');
					value1 = value1.trim();
					int value = Integer.parseInt(value1);
					for (int j = 1; j < groupList.size(); j++) {
						Object listParts = groupList.get(j);
						String player = listParts.toString();
						takeMoney(sender, player, value, false);
					}
					groupTaxed(name, firstPart.toString());
				}
			}
			result = true;
		} else if (!taxGroups.contains(name) && !name.equalsIgnoreCase("all")) {
			invalidGroup(sender, name);
		}
		return result;
	}

	/**
	 * Validates the new amount, then replaces element 0 of the group's list, keeping its members;
	 * always returns true.
	 */
	public boolean set(Player sender, String payOrTax, String name,
			String loadIn) {
		// Length counts the markers too: "12345678$" (9 chars) is parsed, "123456789$" (10 chars)
		// is refused as too big without parsing, so no more than nine digits ever reach parseInt
		// and the result fits in an int.
		int length = loadIn.length();
		// -1 stays only when length is 10 or more, and that case is caught by the length branch
		// before the negative check.
		int load = -1;
		if (length < 10) {
			// Strip the type markers only to read the number; loadIn keeps them
			String stripped = loadIn.replace('$', '\0');
			stripped = stripped.replace('%', '\0');
			stripped = stripped.trim();
			try {
				// "-5$" strips to "-5" and parses to -5, which then gets the noNegatives reply;
				// text that does not parse ends the command here with the examples.
				load = Integer.parseInt(stripped);
			} catch (NumberFormatException e) {
				sender.sendMessage(notNumber);
				sender.sendMessage(example);
				sender.sendMessage(example1);
				sender.sendMessage(example2);
				return true;
			}
		}
		// The marker test uses the unstripped input: "300" parses to 300 but, having no marker,
		// falls through to the noType reply.
		if (load >= 0 && length < 10 && (loadIn.contains("$") || loadIn.contains("%"))) {
			if (payOrTax.equalsIgnoreCase("pay")) {
				if (paymentGroups.contains(name)) {
					String path = ("PaymentGroups." + name + ".");
					List<Object> groupList = config.getList(path);
					// Swapping index 0 leaves the members at indices 1 and up untouched;
					// config.set then stores the edited list under the same path.
					groupList.remove(0);
					groupList.add(0, loadIn);
					config.set(path, groupList);
					// Only the in-memory config is changed; no call in this class writes the file.
					setTo(sender, "pay", name, loadIn);
				} else {
					// A payOrTax other than pay or tax matches neither branch and sends nothing.
					invalidGroup(sender, "pay", name);
				}
			} else if (payOrTax.equalsIgnoreCase("tax")) {
				if (taxGroups.contains(name)) {
					String path = ("TaxGroups." + name + ".");
					List<Object> groupList = config.getList(path);
					groupList.remove(0);
					groupList.add(0, loadIn);
					config.set(path, groupList);
					setTo(sender, "tax", name, loadIn);
				} else {
					invalidGroup(sender, "tax", name);
				}
			}
		} else if (length >= 10) {
			sender.sendMessage(tooBig);
		} else if (load < 0) {
			sender.sendMessage(noNegatives);
		} else {
			// Reached only with load >= 0, length < 10 and no marker at all, so this test always
			// holds here.
			if (!loadIn.contains("$") || !loadIn.contains("%")) {
				sender.sendMessage(noType);
				sender.sendMessage(example);
				sender.sendMessage(example1);
				sender.sendMessage(example2);
			}
		}
		return true;
	}

	/**
	 * Appends the comma-separated names to the group's list and reports them; the names are not
	 * trimmed and not checked for duplicates, so "a, b" stores " b" and a repeated name is stored
	 * twice.
	 */
	public boolean add(Player sender, String payOrTax, String name,
			String loadIn) {
		if (payOrTax.equalsIgnoreCase("pay")) {
			if (paymentGroups.contains(name)) {
				String path = ("PaymentGroups." + name + ".");
				List<Object> groupList = config.getList(path);
				// "Ann,Bob" splits into two names, each appended after the existing members.
				String[] names = loadIn.split(",");
				String allNames = gray + "";
				for (int i = 0; i < names.length; i++) {
					groupList.add(names[i]);
					allNames = allNames + names[i] + darkRed + "; " + gray;
				}
				// Writing the list back is what makes the added names part of the config.
				config.set(path, groupList);
				followingPlayers(sender, name, allNames, "add");
				return true;
			} else {
				invalidGroup(sender, "pay", name);
			}
		} else if (payOrTax.equalsIgnoreCase("tax")) {
			if (taxGroups.contains(name)) {
				String path = ("TaxGroups." + name + ".");
				List<Object> groupList = config.getList(path);
				String[] names = loadIn.split(",");
				String allNames = gray + "";
				for (int i = 0; i < names.length; i++) {
					groupList.add(names[i]);
					allNames = allNames + names[i] + darkRed + "; " + gray;
				}
				config.set(path, groupList);
				followingPlayers(sender, name, allNames, "add");
				return true;
			} else {
				invalidGroup(sender, "tax", name);
			}
		} else if (payOrTax.equalsIgnoreCase("pay") == false
				&& payOrTax.equalsIgnoreCase("tax") == false) {
			sender.sendMessage(green
					+ "[Moneymanager]"
					+ darkRed
					+ " Please make sure you specifiy which list to add players to...");
			sender.sendMessage(green + "[Moneymanager]" + red
					+ " /mm add [pay:tax] [group] [player1,player2,player3...]");
		}
		return true;
	}

	/**
	 * Removes each listed name from the group's list and reports only those actually removed;
	 * names not found get their own message and do not stop the loop.
	 */
	public boolean remove(Player sender, String payOrTax, String name,
			String loadIn) {
		if (payOrTax.equalsIgnoreCase("pay")) {
			if (paymentGroups.contains(name)) {
				String path = ("PaymentGroups." + name + ".");
				List<Object> groupList = config.getList(path);
				String[] names = loadIn.split(",");
				String allNames = gray + "";
				for (int i = 0; i < names.length; i++) {
					if (groupList.contains(names[i])) {
						// List.remove(Object) drops only the first equal element, so a name stored
						// twice needs two removals.
						groupList.remove(names[i]);
						allNames = allNames + names[i] + darkRed + "; " + gray;
					} else {
						sender.sendMessage(green + "[MoneyManager] "
								+ darkRed + "The name " + red + names[i]
								+ darkRed + " was not found. ");
					}
				}
				// The list is written back even when no name matched, which leaves the group
				// unchanged.
				config.set(path, groupList);
				followingPlayers(sender, name, allNames, "remove");
				return true;
			} else {
				invalidGroup(sender, "pay", name);
			}
		} else if (payOrTax.equalsIgnoreCase("tax")) {
			if (taxGroups.contains(name)) {
				String path = ("TaxGroups." + name + ".");
				List<Object> groupList = config.getList(path);
				String[] names = loadIn.split(",");
				String allNames = gray + "";
				for (int i = 0; i < names.length; i++) {
					if (groupList.contains(names[i])) {
						groupList.remove(names[i]);
						allNames = allNames + names[i] + darkRed + "; " + gray;
					} else {
						sender.sendMessage(green + "[MoneyManager] "
								+ darkRed + "The name " + red + names[i]
								+ darkRed + " was not found. ");
					}
				}
				config.set(path, groupList);
				followingPlayers(sender, name, allNames, "remove");
				return true;
			} else {
				invalidGroup(sender, "tax", name);
			}
		} else if (payOrTax.equalsIgnoreCase("pay") == false
				&& payOrTax.equalsIgnoreCase("tax") == false) {
			sender.sendMessage(green
					+ "[Moneymanager]"
					+ darkRed
					+ " Please make sure you specifiy which list to remove players from...");
			sender.sendMessage(green + "[Moneymanager]" + red
					+ " /mm remove [pay:tax] [group] [player1,player2,player3...]");
		}
		return true;
	}

	/**
	 * Checks the name against both kinds, then the amount's length and digits, before writing a
	 * new list of amount followed by players; a payOrTax other than pay or tax writes nothing, and
	 * true is returned in every case.
	 */
	public boolean create(Player sender, String payOrTax, String name,
			String loadIn, String loadInPlayers) {
		// A name already used by either kind is refused, so one name never covers a payment and a
		// tax group at once.
		if (paymentGroups.contains(name) || taxGroups.contains(name)) {
			sender.sendMessage(green + "[MoneyManager] "
					+ darkRed + "That group already exists! ");
		} else if (loadIn.length() >= 10) {
			sender.sendMessage(tooBig);
		} else if (!loadIn.replace('$', '\0').replace('%', '\0').trim().matches("\\d+")) {
			// Without its markers the amount must be a whole number, as pay() and tax() read it.
			sender.sendMessage(notNumber);
			sender.sendMessage(example);
			sender.sendMessage(example1);
			sender.sendMessage(example2);
		} else {
			if (payOrTax.equalsIgnoreCase("pay")) {
				ArrayList<String> wageList = new ArrayList<String>();
				// The amount is stored as given, its size and number checked as set() checks them.
				// Its marker is only checked later by checkPaymentTypes/checkTaxTypes.
				wageList.add(loadIn);
				String allNames = gray + "";
				// A null player list creates a group holding only its amount.
				if (loadInPlayers != null) {
					String[] names = loadInPlayers.split(",");
					for (int i = 0; i < names.length; i++) {
						wageList.add(names[i]);
						allNames = allNames + names[i] + darkRed + "; " + gray;
					}
				}
				String path = ("PaymentGroups." + name + ".");
				// Element 0 is the amount, members follow, matching what pay(), tax() and list()
				// read.
				config.set(path, wageList);
				if (loadInPlayers != null) {
					sender.sendMessage(listHeader);
					sender.sendMessage(green
							+ "The group "
							+ red
							+ name
							+ green
							+ " was created with "
							+ red
							+ loadIn
							+ green
							+ " as it's wages. All of the following players were added as well:");
					sender.sendMessage(allNames);
				} else {
					sender.sendMessage(listHeader);
					sender.sendMessage(green
							+ "The group "
							+ red
							+ name
							+ green
							+ " was created with "
							+ red
							+ loadIn
							+ green
							+ " as it's wages.");
					// With no players allNames is just a gray color code, so this line carries no
					// names.
					sender.sendMessage(allNames);
				}
			} else if (payOrTax.equalsIgnoreCase("tax")) {
				ArrayList<String> wageList = new ArrayList<String>();
				wageList.add(loadIn);
				String allNames = gray + "";
				if (loadInPlayers != null) {
					String[] names = loadInPlayers.split(",");
					for (int i = 0; i < names.length; i++) {
						wageList.add(names[i]);
						allNames = allNames + names[i] + darkRed + "; " + gray;
					}
				}
				String path = ("TaxGroups." + name + ".");
				config.set(path, wageList);
				if (loadInPlayers != null) {
					sender.sendMessage(listHeader);
					sender.sendMessage(green
							+ "The group "
							+ red
							+ name
							+ green
							+ " was created with "
							+ red
							+ loadIn
							+ green
							+ " as it's wages. All of the following players were added as well:");
					sender.sendMessage(allNames);
				} else {
					sender.sendMessage(listHeader);
					sender.sendMessage(green
							+ "The group "
							+ red
							+ name
							+ green
							+ " was created with "
							+ red
							+ loadIn
							+ green
							+ " as it's wages.");
					sender.sendMessage(allNames);
				}
			}
		}
		return true;
	}

	/**
	 * Removes a whole group entry, amount and members together; only exact names in the matching
	 * set are accepted.
	 */
	public boolean delete(Player sender, String payOrTax, String name) {
		if (payOrTax.equalsIgnoreCase("pay")) {
			if (paymentGroups.contains(name)) {
				String path = ("PaymentGroups." + name + ".");
				// Setting a path to null removes it from the config.
				config.set(path, null);
				destroiedGroup(sender, name);
			} else {
				invalidGroup(sender, "pay", name);
			}
		} else if (payOrTax.equalsIgnoreCase("tax")) {
			if (taxGroups.contains(name)) {
				String path = ("TaxGroups." + name + ".");
				config.set(path, null);
				destroiedGroup(sender, name);
			} else {
				invalidGroup(sender, "tax", name);
			}
		}
		return true;
	}

	/**
	 * Returns false at the first payment group whose amount has no marker or has both, sending one
	 * set of messages; pay() then moves no money at all.
	 */
	public boolean checkPaymentTypes(Player sender) {
		boolean result = true;
		for (String i : paymentGroups) {
			String path = ("PaymentGroups." + i + ".");
			List<Object> groupList = config.getList(path);
			Object firstPart = groupList.get(0);
			String value1 = firstPart.toString();
			// Neither $ nor % present: the amount cannot be read as a fixed sum or a share.
			if (value1.contains("%") == false && value1.contains("$") == false) {
				sender.sendMessage(noType);
				sender.sendMessage(example);
				sender.sendMessage(example1);
				sender.sendMessage(example2);
				result = false;
				break;
			} else if (value1.contains("%") && value1.contains("$")) {
				sender.sendMessage(twoTypes);
				sender.sendMessage(example);
				sender.sendMessage(example1);
				sender.sendMessage(example2);
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * Same rules as checkPaymentTypes, applied to the tax groups before tax() takes anything.
	 */
	public boolean checkTaxTypes(Player sender) {
		boolean result = true;
		for (String i : taxGroups) {
			String path = ("TaxGroups." + i + ".");
			List<Object> groupList = config.getList(path);
			Object firstPart = groupList.get(0);
			String value1 = firstPart.toString();
			if (value1.contains("%") == false && value1.contains("$") == false) {
				sender.sendMessage(noType);
				sender.sendMessage(example);
				sender.sendMessage(example1);
				sender.sendMessage(example2);
				result = false;
				break;
			} else if (value1.contains("%") && value1.contains("$")) {
				sender.sendMessage(twoTypes);
				sender.sendMessage(example);
				sender.sendMessage(example1);
				sender.sendMessage(example2);
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * true deposits the fixed amount; false deposits a share of the player's current balance.
	 */
	public void giveMoney(String player, int amount, boolean moneyOrPercent) {
		if (moneyOrPercent) {
			economy.depositPlayer(player, amount);
		} else if (!moneyOrPercent) {
			double account = economy.getBalance(player);
			// Dividing by 100.0 keeps the share fractional: 10 on a balance of 250.0 deposits
			// 25.0, where integer division 10/100 would give 0.
			double percentPay = (amount / 100.0) * account;
			economy.depositPlayer(player, percentPay);
		}
	}

	/**
	 * Withdraws a fixed sum or a share of the balance, but only when the player holds it;
	 * otherwise nothing is taken and the sender is told.
	 */
	public void takeMoney(Player sender, String player, int amount,
			boolean moneyOrPercent) {
		if (moneyOrPercent) {
			// The has() check means a player short of the full sum pays nothing instead of a
			// partial amount.
			if (economy.has(player, amount)) {
				economy.withdrawPlayer(player, amount);
			} else {
				notEnoughMoney(sender, player, amount, true);
			}
		}
		// A separate if rather than else; since the flag is either true or false, only one of the
		// two blocks runs.
		if (moneyOrPercent == false) {
			double account = economy.getBalance(player);
			// 20 on a balance of 50.0 gives a tax of 10.0.
			double percentTax = (amount / 100.0) * account;
			if (economy.has(player, percentTax)) {
				economy.withdrawPlayer(player, percentTax);
			} else {
				// The shortfall message quotes the percentage, not the computed sum.
				notEnoughMoney(sender, player, amount, false);
			}
		}
	}

	/**
	 * Sends the message to each player in the array given to the constructor.
	 */
	public void broadcast(String msg) {
		for (Player p : onlinePlayers) {
			p.sendMessage(msg);
		}
	}

	public void noPerms(Player sender) {
		sender.sendMessage(green + "[Payments/Taxes] " + darkRed
				+ "You don't have permission for that command.");
	}

	/**
	 * amount is the raw stored string; $ is tested first and stripped the same way pay() strips
	 * it, and a string with neither marker broadcasts nothing.
	 */
	public void groupPaid(String name, String amount) {
		if (amount.contains("$")) {
			amount = amount.replace('$', '\0');
			amount = amount.trim();
			broadcast(green + "[MoneyManager] " + darkPurple
					+ "Attention Server, the " + red + name + darkPurple
					+ " has just been paid their wages of " + red + amount
					+ " coins.");
		} else if (amount.contains("%")) {
			amount = amount.replace('%', '\0');
			amount = amount.trim();
			broadcast(green + "[MoneyManager] " + darkPurple
					+ "Attention Server, the " + red + name + darkPurple
					+ " has just been paid their wages of " + red + amount
					+ " percent.");
		}
	}

	/**
	 * Tax counterpart of groupPaid, with the same marker order and stripping.
	 */
	public void groupTaxed(String name, String amount) {
		if (amount.contains("$")) {
			amount = amount.replace('$', '\0');
			amount = amount.trim();
			broadcast(green + "[MoneyManager] " + darkPurple
					+ "Attention Server, the " + red + name + darkPurple
					+ " has just paid their taxes of " + red + amount
					+ " coins.");
		} else if (amount.contains("%")) {
			amount = amount.replace('%', '\0');
			amount = amount.trim();
			broadcast(green + "[MoneyManager] " + darkPurple
					+ "Attention Server, the " + red + name + darkPurple
					+ " has just paid their taxes of " + red + amount
					+ " percent.");
		}
	}

	/**
	 * Quotes the configured figure, e.g. "($300)" for a fixed tax or "(10%)" for a share.
	 */
	public void notEnoughMoney(Player cmdSender, String toBeTaxed, int taxes,
			boolean moneyOrPercent) {
		if (moneyOrPercent) {
			cmdSender.sendMessage(green + "[MoneyManager] " + red + toBeTaxed
					+ darkRed + " does not have enough money to pay taxes. "
					+ red + "($" + taxes + ")");
		} else if (moneyOrPercent == false) {
			cmdSender.sendMessage(green + "[MoneyManager] " + red + toBeTaxed
					+ darkRed + " does not have enough money to pay taxes. "
					+ red + "(" + taxes + "%)");
		}
	}

	/**
	 * Prints the name as passed, so callers can indent it, and the amount with its marker.
	 */
	public void listGroup(Player cmdSender, String name, String amount) {
		cmdSender.sendMessage(red + name + green + " wages are currently set to "
				+ red + amount);
	}

	/**
	 * Used when a name is not found in the sets at all, without saying which kind was searched.
	 */
	public void invalidGroup(Player cmdSender, String name) {
		cmdSender.sendMessage(green + "[MoneyManager] " + darkRed + "Sorry, but " + red + name
				+ darkRed + " was not found. ");
	}

	public void invalidCommand(Player sender) {
		sender.sendMessage(green + "[MoneyManager] " + darkRed + "That was not a valid command. ");
	}

	/**
	 * Names the list that was searched; a payOrTax other than pay or tax gets a fixed error line
	 * instead.
	 */
	public void invalidGroup(Player sender, String payOrTax, String name) {
		if (payOrTax.equalsIgnoreCase("pay")) {
			sender.sendMessage(green + "[MoneyManager] " + darkRed + "Could not find " + red + name
					+ darkRed + " in the " + yellow + "PaymentGroups " + darkRed + "list.");
		} else if (payOrTax.equalsIgnoreCase("tax")) {
			sender.sendMessage(green + "[MoneyManager] " + darkRed + "Could not find " + red + name
					+ darkRed + " in the " + yellow + "TaxGroups " + darkRed + "list.");
		} else {
			sender.sendMessage("Error #2426, contact ExampleDev");
		}
	}

	/**
	 * Confirms a set() change with the amount as typed, marker included; other payOrTax values
	 * send nothing.
	 */
	public void setTo(Player sender, String payOrTax, String name, String loadIn) {
		if (payOrTax.equalsIgnoreCase("pay")) {
			sender.sendMessage(green + "[MoneyManager] " + darkPurple + "Wages of " + red + name
					+ darkPurple + " group successfully set to " + red + loadIn);
		} else if (payOrTax.equalsIgnoreCase("tax")) {
			sender.sendMessage(green + "[MoneyManager] " + darkPurple + "Taxes of " + red + name
					+ darkPurple + " group successfully set to " + red + loadIn);
		}
	}

	/**
	 * addOrRemove picks the wording; allNames is the colored, "; "-separated string built by add()
	 * or remove(), and any other addOrRemove sends nothing.
	 */
	public void followingPlayers(Player sender, String name, String allNames,
			String addOrRemove) {
		if (addOrRemove.equalsIgnoreCase("add")) {
			sender.sendMessage(green + "[MoneyManager]" + darkPurple
					+ " The following players have been added to " + red + name
					+ darkPurple + ":");
			sender.sendMessage(allNames);
		} else if (addOrRemove.equalsIgnoreCase("remove")) {
			sender.sendMessage(green + "[MoneyManager]" + darkPurple
					+ " The following players have been removed from " + red
					+ name + darkPurple + ":");
			sender.sendMessage(allNames);
		}
	}

	/**
	 * Sent after delete() has removed the group's path from the config.
	 */
	public void destroiedGroup(Player sender, String name) {
		sender.sendMessage(green + "[MoneyManager] " + darkPurple + "The " + red + name
				+ darkPurple + " group successfully DESTROIED. Have a nice day. :)");
	}
}
