// Stand-in for the Minecraft server and the Bukkit API's Server, with a console that plays the server and its players.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final File folder;
	private final List<Player> players = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private JavaPlugin plugin;
	private int joins;

	// The server's data lives under folder: plugins/<plugin name>/ for each plugin
	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
	}

	public File getFolder() {
		return folder;
	}

	/**
	 * Returns the live list that run changes on join and quit; Bukkit's getOnlinePlayers returns
	 * an unmodifiable view.
	 */
	public Collection<Player> getOnlinePlayers() {
		return players;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	// Loads the plug-in whose plugin.yml is on the class path and enables it
	@SuppressWarnings("unchecked")
	public JavaPlugin load() throws ReflectiveOperationException {
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin.loading = yml;
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) yml.get("commands");
		for(String name : declared.keySet()) {
			// Only each command's usage is read; a permission or aliases given in plugin.yml are
			// ignored here, unlike Bukkit.
			plugin.commands.put(name, new Command(declared.get(name).get("usage")));
		}
		plugin.onEnable();
		return plugin;
	}

	// line is the command without its slash; the usage is sent when the executor returns false
	public boolean dispatchCommand(Player sender, String line) {
		String[] words = line.split(" ");
		Command cmd = plugin.getCommand(words[0]);
		if(cmd == null) {
			sender.sendMessage("Unknown command: /" + words[0]);
			return false;
		}
		if(!cmd.getExecutor().onCommand(sender, cmd, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			// Only the loaded plugin's commands are found, and the usage is sent as written, while
			// Bukkit replaces <command> with the label and sends each line separately.
			sender.sendMessage(cmd.getUsage());
		}
		return true;
	}

	public Player getPlayer(String name) {
		for(Player p : players) {
			if(p.getName().equals(name)) {
				return p;
			}
		}
		return null;
	}

	// Runs one console line; see the README for the actions
	public void run(String line) {
		String[] w = line.trim().split(" +");
		if(w[0].equals("join") && w.length > 1) {
			Player p = new Player(w[1], 16 * joins++ + " 64 0", Arrays.copyOfRange(w, 2, w.length));
			players.add(p);
			pluginManager.callEvent(new PlayerJoinEvent(p));
			return;
		}
		if(w[0].equals("quit") && w.length == 2) {
			w = new String[] {w[1], "quit"};
		}
		Player p = getPlayer(w[0]);
		if(p == null) {
			System.out.println("No player " + w[0] + " is online");
			return;
		}
		String action = w.length > 1 ? w[1] : "";
		Event e = null;
		if(action.equals("quit")) {
			pluginManager.callEvent(new PlayerQuitEvent(p));
			players.remove(p);
		} else if(action.startsWith("/")) {
			p.performCommand(line.trim().substring(w[0].length()).trim().substring(1));
		} else if(action.equals("hold") && w.length > 2 && w[2].matches("[0-8]")) {
			p.getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
		} else if(action.equals("right") || action.equals("left")) {
			pluginManager.callEvent(new PlayerInteractEvent(p, action.equals("right") ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR));
		} else if(action.equals("click")) {
			e = new InventoryClickEvent(p);
		} else if(action.equals("break")) {
			e = new BlockBreakEvent(p);
		} else if(action.equals("pickup")) {
			e = new PlayerPickupItemEvent(p);
		} else if(action.equals("attack") && w.length > 2 && getPlayer(w[2]) != null) {
			e = new EntityDamageByEntityEvent(p, getPlayer(w[2]));
		} else if(action.equals("show")) {
			show(p);
		} else {
			System.out.println("Unknown action: " + line.trim());
		}
		if(e != null) {
			System.out.println(w[0] + " " + action + (pluginManager.callEvent(e).isCancelled() ? ": cancelled" : ": went through"));
		}
	}

	private void show(Player p) {
		PlayerInventory inv = p.getInventory();
		for(int slot = 0; slot < 9; slot++) {
			print("slot " + slot, inv.getItem(slot));
		}
		ItemStack[] armor = inv.getArmorContents();
		for(int slot = 0; slot < 4; slot++) {
			print("armour " + slot, armor[slot]);
		}
		System.out.println(p.getGameMode() + ", allow-flight " + p.getAllowFlight() + ", flying " + p.isFlying()
				+ ", invisible " + p.hasPotionEffect(PotionEffectType.INVISIBILITY) + ", at " + p.getLocation());
		for(Player other : players) {
			if(!p.canSee(other)) {
				System.out.println("cannot see " + other.getName());
			}
		}
	}

	private static void print(String where, ItemStack item) {
		if(item != null) {
			System.out.println(where + ": " + item.getType() + ":" + item.getDurability() + " " + item.getItemMeta().getDisplayName());
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for(String line; (line = in.readLine()) != null;) {
			if(!line.trim().isEmpty()) {
				server.run(line);
			}
		}
	}
}
