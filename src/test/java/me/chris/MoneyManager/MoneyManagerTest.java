/*
 * Each test starts a fresh server with Admin, Steve and Alex over an empty data folder, sends it
 * "NAME /command" lines, then checks three things: the messages each player received, balances
 * read back from the registered economy, and the YAML file reread from disk. Because saved()
 * rereads config.yml, it checks what saveConfig wrote, not the plug-in's memory.
 */
package me.chris.MoneyManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs /mm lines through the plug-in as the stand-in server loads it: Admin is an operator, Steve
 * starts with 100 and Alex with 250.
 */
public class MoneyManagerTest {

	/**
	 * A new empty folder per test, so the bundled config.yml is copied afresh and groups made in
	 * one test never reach another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server;

	@Before
	public void start() throws Exception {
		// "Admin:0:op" gives Admin a balance of 0 and operator status, so only Admin passes
		// permission checks on this server.
		server = new Server("Admin:0:op", "Steve:100", "Alex:250");
		server.load(folder.getRoot());
	}

	/**
	 * Forgets what the players were sent before, then runs the lines.
	 */
	void run(String... lines) {
		// Clearing first means a test that calls run twice counts only the messages from the
		// second batch, not those from its create lines.
		for (Player player : server.getOnlinePlayers()) {
			player.received.clear();
		}
		for (String line : lines) {
			server.dispatch(line);
		}
	}

	int received(String name, String text) {
		int count = 0;
		for (Player player : server.getOnlinePlayers()) {
			for (String message : player.received) {
				// Matches by substring for the named player only, so tests can assert a message
				// arrived exactly once.
				if (player.getName().equals(name) && message.contains(text)) {
					count++;
				}
			}
		}
		return count;
	}

	double balance(String name) {
		// Balances belong to the economy of the current server; calling start() again creates a
		// new one with the starting balances.
		return server.getServicesManager().load(Economy.class).getBalance(name);
	}

	List<Object> saved(String path) {
		// A separate configuration reading the file; the path keeps the plug-in's trailing dot,
		// and a missing group gives null.
		FileConfiguration config = new FileConfiguration();
		config.load(new File(folder.getRoot(), "config.yml"));
		return config.getList(path);
	}

	@Test
	public void welcome() {
		run("Steve /mm");
		assertEquals(1, received("Steve", "Welcome to MoneyManager Plugin"));
	}

	@Test
	public void help() {
		run("Steve /MoneyManager help");
		assertEquals(1, received("Steve", "/mm destroy [pay/tax][group] - Destroys a group"));
	}

	@Test
	public void listAllAndOneGroup() {
		run("Admin /mm create pay Miners 10$ Steve,Alex", "Admin /mm create tax Rich 5% Alex");
		run("Admin /mm list all", "Admin /mm list Miners");
		assertEquals(1, received("Admin", "  Miners wages are currently set to 10$"));
		assertEquals(1, received("Admin", "  Rich wages are currently set to 5%"));
		assertEquals(1, received("Admin", "This group is in the PaymentGroups list."));
		assertEquals(1, received("Admin", "Steve; Alex; "));
	}

	@Test
	public void payFixedWageAndPercentage() {
		run("Admin /mm create pay Miners 10$ Steve", "Admin /mm create pay Bonus %10 Alex");
		run("Admin /mm pay Miners");
		// 100 + 10 = 110 for Steve; Alex is only in Bonus, so pay Miners leaves him at 250.
		assertEquals(110, balance("Steve"), 0);
		assertEquals(250, balance("Alex"), 0);
		assertEquals(1, received("Alex", "the Miners has just been paid their wages of 10 coins."));
		// pay all pays Miners again (Steve 110 + 10 = 120) and Bonus, whose "%10" is 10 percent of
		// Alex's 250, so 250 + 25 = 275; the marker may come before the number.
		run("Admin /mm pay all");
		assertEquals(120, balance("Steve"), 0);
		assertEquals(275, balance("Alex"), 0);
		assertEquals(1, received("Steve", "ALL wages have just been paid."));
	}

	@Test
	public void tax() {
		run("Admin /mm create tax Rich 10% Alex", "Admin /mm create tax Poll $5 Steve");
		run("Admin /mm tax Rich");
		// 10 percent of 250 is 25, so Alex drops to 225; Poll is not touched by tax Rich.
		assertEquals(225, balance("Alex"), 0);
		assertEquals(100, balance("Steve"), 0);
		assertEquals(1, received("Steve", "the Rich has just paid their taxes of 10 percent."));
		// tax all takes Rich again, 10 percent of 225 = 22.5, leaving 202.5, and Poll's fixed 5
		// from Steve, leaving 95.
		run("Admin /mm tax all");
		assertEquals(202.5, balance("Alex"), 0);
		assertEquals(95, balance("Steve"), 0);
	}

	@Test
	public void set() {
		run("Admin /mm create pay Miners 10$ Steve", "Admin /mm set pay Miners 20$");
		assertEquals(Arrays.asList("20$", "Steve"), saved("PaymentGroups.Miners."));
		assertEquals(1, received("Admin", "Wages of Miners group successfully set to 20$"));
	}

	@Test
	public void add() {
		run("Admin /mm create tax Rich 10% Steve", "Admin /mm add tax Rich Alex,Bob");
		assertEquals(Arrays.asList("10%", "Steve", "Alex", "Bob"), saved("TaxGroups.Rich."));
	}

	@Test
	public void remove() {
		run("Admin /mm create pay Miners 10$ Steve,Alex", "Admin /mm remove pay Miners Steve");
		assertEquals(Arrays.asList("10$", "Alex"), saved("PaymentGroups.Miners."));
	}

	@Test
	public void create() {
		run("Admin /mm create pay Miners 10$ Steve,Alex", "Admin /mm create tax Rich 5%");
		assertEquals(Arrays.asList("10$", "Steve", "Alex"), saved("PaymentGroups.Miners."));
		assertEquals(Arrays.asList("5%"), saved("TaxGroups.Rich."));
		// "1x$" and "-5$" are both refused with the whole-number message, so the count is 2, and
		// since neither group is saved pay all still goes through.
		run("Admin /mm create pay Odd 1x$ Alex", "Admin /mm create tax Neg -5$ Alex", "Admin /mm pay all");
		assertEquals(2, received("Admin", "Please use a whole number of 0 or more."));
		assertNull(saved("PaymentGroups.Odd."));
		assertNull(saved("TaxGroups.Neg."));
		assertEquals(1, received("Admin", "ALL wages have just been paid."));
	}

	@Test
	public void destroy() {
		run("Admin /mm create pay Miners 10$ Steve", "Admin /mm destroy pay Miners", "Admin /mm list Miners");
		assertNull(saved("PaymentGroups.Miners."));
		assertEquals(1, received("Admin", "The Miners group successfully DESTROIED."));
		assertEquals(1, received("Admin", "Sorry, but Miners was not found."));
	}

	@Test
	public void unknownSubcommandOrArguments() {
		// "bogus" passes the permission check because Admin is an operator and falls to the
		// invalid-command reply; "pay" without a group fails the argument count.
		run("Admin /mm bogus", "Admin /mm pay");
		assertEquals(2, received("Admin", "That was not a valid command."));
	}

	@Test
	public void withoutPermission() {
		// Steve is not an operator, so the permission check stops him before any payment and his
		// balance stays 100.
		run("Admin /mm create pay Miners 10$ Steve", "Steve /mm pay Miners");
		assertEquals(1, received("Steve", "You don't have permission for that command."));
		assertEquals(100, balance("Steve"), 0);
	}

	@Test
	public void groupsLastAcrossRestart() throws Exception {
		run("Admin /mm create pay Miners 10$ Steve");
		// A new server and plug-in on the same folder: config.yml already exists, so the defaults
		// are not copied over it and Miners survives.
		start();
		run("Admin /mm list Miners");
		assertEquals(1, received("Admin", "Miners wages are currently set to 10$"));
	}

	@Test
	public void setRefusesBadAmounts() {
		// Each of the three refusals leaves the saved group unchanged, as the final assertion
		// shows.
		run("Admin /mm create pay Miners 10$ Steve", "Admin /mm set pay Miners 1000000000$");
		assertEquals(1, received("Admin", "Please use a number smaller than 1000000000."));
		run("Admin /mm set pay Miners -5$");
		assertEquals(1, received("Admin", "You cannot set payments/taxes to negative numbers."));
		run("Admin /mm set pay Miners 50");
		assertEquals(1, received("Admin", "You didnt put a type (% or $) on the payment!"));
		assertEquals(Arrays.asList("10$", "Steve"), saved("PaymentGroups.Miners."));
	}

	@Test
	public void badMarkersBlockPayAndTax() {
		// Odd is saved without a % or $ marker, and even pay Miners is refused for it, so Steve
		// stays at 100.
		run("Admin /mm create pay Miners 10$ Steve", "Admin /mm create pay Odd 5 Alex");
		run("Admin /mm pay Miners");
		assertEquals(1, received("Admin", "You didnt put a type (% or $) on the payment!"));
		// "5$%" carries both markers, so tax all is refused and Alex keeps 250.
		run("Admin /mm create tax Rich 5$% Alex", "Admin /mm tax all");
		assertEquals(1, received("Admin", "You cant have both types in one payment/tax!"));
		assertEquals(100, balance("Steve"), 0);
		assertEquals(250, balance("Alex"), 0);
	}

	@Test
	public void taxSkipsPlayerWhoCantPay() {
		// Steve's 100 cannot cover 200, so he is skipped with a message while Alex still pays: 250
		// − 200 = 50.
		run("Admin /mm create tax Fee 200$ Steve,Alex", "Admin /mm tax Fee");
		assertEquals(1, received("Admin", "Steve does not have enough money to pay taxes. ($200)"));
		assertEquals(100, balance("Steve"), 0);
		assertEquals(50, balance("Alex"), 0);
	}

	@Test
	public void removeReportsMissingName() {
		// Bob is reported as missing, yet Steve is still removed, leaving only the amount in the
		// list.
		run("Admin /mm create pay Miners 10$ Steve", "Admin /mm remove pay Miners Bob,Steve");
		assertEquals(1, received("Admin", "The name Bob was not found."));
		assertEquals(Arrays.asList("10$"), saved("PaymentGroups.Miners."));
	}

	@Test
	public void createRefusesExistingName() {
		run("Admin /mm create pay Miners 10$ Steve", "Admin /mm create tax Rich 5% Alex");
		// Names must be unique across both lists: Miners already exists as a pay group and Rich as
		// a tax group.
		run("Admin /mm create tax Miners 5% Alex", "Admin /mm create pay Rich 20$");
		assertEquals(2, received("Admin", "That group already exists!"));
		assertNull(saved("TaxGroups.Miners."));
		assertNull(saved("PaymentGroups.Rich."));
	}

	@Test
	public void missingGroupIsNamed() {
		run("Admin /mm pay Nope", "Admin /mm tax Nope", "Admin /mm list Nope");
		assertEquals(3, received("Admin", "Sorry, but Nope was not found."));
		// set names the list it searched, unlike pay, tax and list, which share the not-found
		// message.
		run("Admin /mm set tax Nope 5$");
		assertEquals(1, received("Admin", "Could not find Nope in the TaxGroups list."));
	}
}
