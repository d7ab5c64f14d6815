package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.SimpleEconomy;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Minecraft server. It loads the plug-in that plugin.yml names, registers the
 * stand-in economy, and runs the commands typed on standard input, each "NAME /command args...",
 * as that player. Its arguments are the online players, each NAME:BALANCE, with :op after an
 * operator.
 */
public class Server {

	private final Player[] onlinePlayers;
	private final ServicesManager servicesManager = new ServicesManager();
	private Map<String, Object> description;
	private JavaPlugin plugin;

	public Server(String... players) {
		Economy economy = new SimpleEconomy();
		servicesManager.register(Economy.class, economy);
		onlinePlayers = new Player[players.length];
		for (int i = 0; i < players.length; i++) {
			String[] parts = players[i].split(":");
			onlinePlayers[i] = new Player(parts[0], parts.length > 2 && parts[2].equalsIgnoreCase("op"));
			economy.depositPlayer(parts[0], Double.parseDouble(parts[1]));
		}
	}

	public Player[] getOnlinePlayers() {
		return onlinePlayers;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public void load(File dataFolder) throws Exception {
		description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, dataFolder);
		plugin.onEnable();
	}

	/**
	 * Runs one line, "NAME /command args...", as the online player NAME.
	 */
	@SuppressWarnings("unchecked")
	public void dispatch(String line) {
		String[] words = line.trim().split(" +");
		for (Player player : onlinePlayers) {
			if (player.getName().equalsIgnoreCase(words[0]) && words.length > 1) {
				String label = words[1].substring(1);
				Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
				for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
					List<String> aliases = (List<String>) command.getValue().get("aliases");
					if (command.getKey().equalsIgnoreCase(label) || aliases.contains(label.toLowerCase())) {
						try {
							// The return value is dropped and no plugin.yml permission is tested
							// first, whereas Bukkit tests the command's permission and sends its
							// usage text when onCommand returns false.
							plugin.onCommand(player, new Command(), label, Arrays.copyOfRange(words, 2, words.length));
						} catch (RuntimeException e) {
							e.printStackTrace();
							player.sendMessage("An internal error occurred while attempting to perform this command");
						}
						return;
					}
				}
				player.sendMessage("Unknown command.");
				return;
			}
		}
		System.out.println("No online player runs: " + line);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(args);
		server.load(new File("plugins/MoneyManager"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!line.trim().isEmpty()) {
				server.dispatch(line);
			}
		}
		Economy economy = server.servicesManager.load(Economy.class);
		for (Player player : server.onlinePlayers) {
			System.out.println(player.getName() + " has " + economy.getBalance(player.getName()));
		}
	}
}
