/*
 * Drives the ModTools plugin end to end through the console Server. Each test gets a new temporary
 * server folder, loads and enables the plugin, then feeds console lines (join, slash commands,
 * hold, right, left, quit) and checks inventories, messages, visibility, game mode and flight. A
 * player's permissions are the words after the name on the join line. The tests read the plugin's
 * public fields inmod, noperm and prefixcolored. They also rely on every message a player receives
 * being kept in order.
 */
package me.ralronor.modtools;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.potion.PotionEffectType;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

// ModTools loaded as the stand-in server's console loads it, in a new server folder for each test
public class ModToolsTest {

	/**
	 * TemporaryFolder gives each test a new, empty root, so a config.yml written in one test is
	 * not seen by the next.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;
	private ModTools plugin;

	@Before
	public void start() throws Exception {
		// The Server constructor also makes this server the one Bukkit returns, so the plugin's
		// static Bukkit calls reach it.
		server = new Server(folder.getRoot());
		plugin = (ModTools) server.load();
	}

	private File configFile() {
		return new File(folder.getRoot(), "plugins/ModTools/config.yml");
	}

	/**
	 * The first word of line is the name and the rest are permissions, e.g. "alice modtools.mod"
	 * joins alice holding one permission.
	 */
	private Player join(String line) {
		server.run("join " + line);
		return server.getPlayer(line.split(" ")[0]);
	}

	// Enters mod mode and right-clicks the tool in slot
	private void use(String name, int slot) {
		server.run(name + " /mod");
		server.run(name + " hold " + slot);
		server.run(name + " right");
	}

	/**
	 * Throws IndexOutOfBoundsException if the player has received nothing.
	 */
	private static String last(Player p) {
		return p.received.get(p.received.size() - 1);
	}

	/**
	 * A null slot fails with NullPointerException at item.getType().
	 */
	private static void assertTool(Player p, int slot, Material type, int durability, String name) {
		ItemStack item = p.getInventory().getItem(slot);
		assertEquals(type, item.getType());
		assertEquals(durability, item.getDurability());
		assertEquals(name, item.getItemMeta().getDisplayName());
	}

	@Test
	public void enablingWritesEveryDefaultKey() throws Exception {
		Yaml yaml = new Yaml();
		Object written = yaml.load(Files.newInputStream(configFile().toPath()));
		// Parsed YAML is compared rather than text, so formatting and key order may differ but
		// every key and value must match.
		assertEquals(yaml.load(ModTools.class.getResourceAsStream("/config.yml")), written);
	}

	@Test
	public void modStoresTheInventoryAndGivesItBack() {
		Player a = join("alice modtools.mod modtools.vanish");
		ItemStack kept = new ItemStack(Material.FEATHER, 5);
		ItemStack[] armor = {null, null, null, new ItemStack(Material.WATCH)};
		a.getInventory().setItem(1, kept);
		a.getInventory().setArmorContents(armor);
		Player b = join("bob modtools.mod");
		b.setGameMode(GameMode.CREATIVE);
		// bob is already creative when entering mod mode, so his slot 0 holds the blaze rod
		// instead of the stick.
		server.run("bob /mod");
		assertTool(b, 0, Material.BLAZE_ROD, 0, "§cGamemode §7>> §5Creative");

		// Slot 4 turns vanish on, so leaving mod mode below must also show alice again and drop
		// her invisibility.
		use("alice", 4);
		assertNull(a.getInventory().getItem(1));
		assertArrayEquals(new ItemStack[4], a.getInventory().getArmorContents());
		assertTool(a, 0, Material.STICK, 0, "§cGamemode §7>> §cSurvival");
		assertTool(a, 2, Material.SKULL_ITEM, 3, "§cOnline Staff");
		assertTool(a, 6, Material.WATCH, 0, "§cRandom Teleport");
		assertTool(a, 8, Material.FEATHER, 0, "§cFly §7>> §5OFF");
		server.run("alice /mod");
		// assertSame: the very stack is given back, not a copy.
		assertSame(kept, a.getInventory().getItem(1));
		assertNull(a.getInventory().getItem(4));
		assertArrayEquals(armor, a.getInventory().getArmorContents());
		assertTrue(b.canSee(a));
		assertFalse(a.hasPotionEffect(PotionEffectType.INVISIBILITY));
		// /mod with no argument returned true, so no usage line was sent.
		assertFalse(a.received.contains("/mod"));

		server.run("alice /mod x");
		// An extra argument makes /mod return false, so the usage from plugin.yml is sent.
		assertEquals("/mod", last(a));
		Player c = join("carol");
		server.run("carol /mod");
		// carol lacks modtools.mod, so she gets the no-permission text and then the usage, showing
		// the executor returned false.
		assertEquals(Arrays.asList(plugin.noperm, "/mod"), c.received);
		assertFalse(plugin.inmod.contains(c));
	}

	@Test
	public void staffChatReachesStaffOnly() {
		Player a = join("alice modtools.sc");
		Player b = join("bob modtools.sc");
		Player c = join("carol");
		server.run("alice /sc hello &ateam");
		server.run("alice /sc");
		String message = "§8[§3Staff§8] §ealice:§f hello §ateam";
		// The bare /sc sends the plugin's own usage text and returns true, since no plugin.yml
		// usage follows it; carol, lacking modtools.sc, received nothing.
		assertEquals(Arrays.asList(message, "§cUsage: /sc <message>"), a.received);
		assertEquals(Arrays.asList(message), b.received);
		server.run("carol /sc hi");
		// Without permission the executor returns false, so the plugin.yml usage follows the
		// no-permission text.
		assertEquals(Arrays.asList(plugin.noperm, "/sc <message>"), c.received);
	}

	@Test
	public void stickAndRodSwitchGameMode() {
		Player a = join("alice modtools.mod modtools.gm");
		server.run("alice /mod");
		// A left click leaves the game mode alone.
		server.run("alice left");
		assertEquals(GameMode.SURVIVAL, a.getGameMode());
		// Each right click on slot 0 toggles survival and creative and swaps stick and blaze rod.
		server.run("alice right");
		assertEquals(GameMode.CREATIVE, a.getGameMode());
		assertEquals(Material.BLAZE_ROD, a.getInventory().getItem(0).getType());
		server.run("alice right");
		assertEquals(GameMode.SURVIVAL, a.getGameMode());
		assertEquals(Material.STICK, a.getInventory().getItem(0).getType());

		Player b = join("bob modtools.mod");
		// bob lacks modtools.gm, so the stick only sends the no-permission text.
		use("bob", 0);
		assertEquals(GameMode.SURVIVAL, b.getGameMode());
		assertEquals(plugin.noperm, last(b));
		// Outside mod mode the same stick does nothing
		Player c = join("carol *");
		c.getInventory().setItem(0, new ItemStack(Material.STICK));
		server.run("carol right");
		assertEquals(GameMode.SURVIVAL, c.getGameMode());
	}

	@Test
	public void featherTogglesFlight() {
		Player a = join("alice modtools.mod modtools.fly");
		use("alice", 8);
		// The Player stub throws if setFlying(true) comes before setAllowFlight(true), so this
		// also checks that order.
		assertTrue(a.getAllowFlight() && a.isFlying());
		assertTool(a, 8, Material.FEATHER, 0, "§cFly §7>> §cON");
		server.run("alice right");
		assertFalse(a.getAllowFlight() || a.isFlying());
		assertTool(a, 8, Material.FEATHER, 0, "§cFly §7>> §5OFF");
	}

	@Test
	public void headListsOnlineStaff() throws Exception {
		// Rewrites config.yml and calls start() again, so a second server and plugin read the
		// Staff list.
		Files.write(configFile().toPath(), "Staff:\n- alice\n- carol\n- dave\n".getBytes());
		start();
		Player a = join("alice modtools.mod modtools.onlinestaff");
		join("bob");
		join("carol");
		use("alice", 2);
		// dave is listed but offline and bob is online but unlisted, so only alice and carol
		// appear.
		assertEquals(Arrays.asList(plugin.prefixcolored + "§7Online staff:", "§aalice", "§acarol"),
				a.received.subList(a.received.size() - 3, a.received.size()));
	}

	@Test
	public void dyeTogglesVanish() {
		Player a = join("alice modtools.mod modtools.vanish");
		Player b = join("bob");
		use("alice", 4);
		assertFalse(b.canSee(a));
		assertTrue(a.hasPotionEffect(PotionEffectType.INVISIBILITY));
		// In the DyeColor stub, data 10 is LIME and 8 is GRAY.
		assertTool(a, 4, Material.INK_SACK, 10, "§cVanish §7>> §cON");
		server.run("alice right");
		assertTrue(b.canSee(a));
		assertFalse(a.hasPotionEffect(PotionEffectType.INVISIBILITY));
		assertTool(a, 4, Material.INK_SACK, 8, "§cVanish §7>> §5OFF");
	}

	@Test
	public void clockTeleportsToAnotherPlayer() {
		Player a = join("alice modtools.mod modtools.rtp");
		use("alice", 6);
		// With nobody else online the clock only reports that no player was found.
		assertEquals("No players found!", last(a));
		Player b = join("bob");
		server.run("alice right");
		// Locations are "x y z" strings, so equality means alice now stands where bob joined.
		assertEquals(b.getLocation(), a.getLocation());
	}

	@Test
	public void modModeCancelsClicksBreaksAttacksAndPickups() {
		Player a = join("alice modtools.mod");
		Player b = join("bob");
		server.run("alice /mod");
		// Events go straight to the plugin manager so isCancelled can be read back: for alice, who
		// is in mod mode, each must be cancelled, and for bob none.
		PluginManager pm = Bukkit.getPluginManager();
		for(Player p : Arrays.asList(a, b)) {
			boolean inMod = p == a;
			assertEquals(inMod, pm.callEvent(new InventoryClickEvent(p)).isCancelled());
			assertEquals(inMod, pm.callEvent(new BlockBreakEvent(p)).isCancelled());
			assertEquals(inMod, pm.callEvent(new EntityDamageByEntityEvent(p, inMod ? b : a)).isCancelled());
			assertEquals(inMod, pm.callEvent(new PlayerPickupItemEvent(p)).isCancelled());
		}
	}

	@Test
	public void joiningPlayerCannotSeeVanishedModerator() {
		Player a = join("alice modtools.mod modtools.vanish");
		use("alice", 4);
		// dave joins after alice vanished, so only the join listener can hide her from him.
		assertFalse(join("dave").canSee(a));
		server.run("alice /mod");
		// Leaving mod mode ends vanish, so eve, joining later, can see alice.
		assertTrue(join("eve").canSee(a));
	}

	@Test
	public void quittingLeavesModMode() {
		Player a = join("alice modtools.mod");
		ItemStack kept = new ItemStack(Material.FEATHER, 5);
		a.getInventory().setItem(3, kept);
		server.run("alice /mod");
		// Quitting runs /mod for alice, so slot 3 gets its stack back and inmod drops her.
		server.run("quit alice");
		assertSame(kept, a.getInventory().getItem(3));
		assertFalse(plugin.inmod.contains(a));
	}
}
