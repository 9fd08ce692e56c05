// Stand-in for the Minecraft (Bukkit) server: loads a plug-in jar or classes folder as Bukkit does,
// registers Vault and an in-memory economy, and turns console lines into players' commands and events.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, PluginManager, ServicesManager {
	private final File pluginFile;
	private final File folder;
	private final PrintStream out;
	private final World world = new World("world");
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Object[]> handlers = new ArrayList<>();
	private final MemoryEconomy economy = new MemoryEconomy();
	private JavaPlugin plugin;

	/**
	 * java -jar standin-server.jar PLUGIN.jar: the working folder holds plugins/, the console is
	 * standard input and output.
	 */
	public static void main(String[] args) throws Exception {
		new ConsoleServer(new File(args[0]), new File("."), System.out)
				.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	public ConsoleServer(File pluginFile, File folder, PrintStream out) {
		this.pluginFile = pluginFile;
		this.folder = folder;
		this.out = out;
		Bukkit.setServer(this);
		plugins.put("Vault", new Plugin() {
		});
	}

	/**
	 * Enables the plug-in, then runs the console lines until "stop" or their end, and disables it.
	 */
	public void run(BufferedReader in) throws Exception {
		enable();
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			if (!line.trim().isEmpty()) {
				try {
					handle(line.trim().split("\\s+"));
				} catch (Exception e) {
					e.printStackTrace(out);
				}
			}
		}
		plugin.onDisable();
	}

	private void enable() throws Exception {
		URLClassLoader loader = new PluginClassLoader(pluginFile.toURI().toURL());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) command, new PluginCommand((String) command));
		}
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + name), commands);
		plugins.put(name, plugin);
		plugin.onLoad();
		plugin.onEnable();
		call(new PluginEnableEvent(plugin));
	}

	private void handle(String[] words) throws Exception {
		switch (words[0]) {
		case "join":
			players.put(words[1], new Player(words[1], new Location(world, 0, 64, 0), out));
			return;
		case "op":
			players.get(words[1]).setOp(true);
			return;
		case "give":
			economy.depositPlayer(words[1], Double.parseDouble(words[2]));
			return;
		case "balance":
			out.println(words[1] + " balance " + economy.balances.getOrDefault(words[1], 0.0));
			return;
		case "reload":
			plugin.onDisable();
			handlers.clear();
			commands.clear();
			enable();
			return;
		default:
		}
		Player player = players.get(words[0]);
		if (words[1].startsWith("/")) {
			String label = words[1].substring(1);
			PluginCommand command = commands.get(label);
			if (command == null) {
				out.println("Unknown command: " + label);
			} else {
				command.execute(words[0].equals("console") ? getConsoleSender() : player, label, Arrays.copyOfRange(words, 2, words.length));
			}
			return;
		}
		switch (words[1]) {
		case "move":
			Location to = location(words);
			call(new PlayerMoveEvent(player, player.getLocation(), to));
			// Bukkit's PlayerMoveEvent can be cancelled to keep the player in place, but here the
			// player is teleported whatever the handlers do.
			player.teleport(to);
			return;
		case "hold":
			player.getInventory().setItemInMainHand(new ItemStack(Material.valueOf(words[2])));
			return;
		case "left":
		case "right":
			Action action = words[1].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK;
			call(new PlayerInteractEvent(player, action, new Block(location(words))));
			return;
		case "place":
			// Only the cancelled flag is printed: unlike Bukkit, no block is placed or removed
			// here or in the break case below, whether or not a handler cancels.
			print(words, call(new BlockPlaceEvent(new Block(location(words)), player)));
			return;
		case "break":
			print(words, call(new BlockBreakEvent(new Block(location(words)), player)));
			return;
		case "hit":
			// No health is lost either way, unlike Bukkit, where a hit that is not cancelled
			// damages the entity.
			print(words, call(new EntityDamageByEntityEvent(player, players.get(words[2]))));
			return;
		default:
			out.println("Unknown line: " + String.join(" ", words));
		}
	}

	private Location location(String[] words) {
		return new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
	}

	private void print(String[] words, Cancellable event) {
		out.println(words[0] + " " + words[1] + (event.isCancelled() ? " cancelled" : " not cancelled"));
	}

	/**
	 * Hands the event to every registered handler that takes its type; what a handler throws is
	 * printed and the others still run.
	 */
	private <T> T call(T event) throws IllegalAccessException {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (InvocationTargetException e) {
					e.getCause().printStackTrace(out);
				}
			}
		}
		return event;
	}

	@Override
	public void registerEvents(Listener listener, Plugin owner) {
		// Unlike Bukkit, only public methods are scanned, the owning plug-in is neither kept nor
		// checked to be enabled, and there are no priorities or ignoreCancelled: handlers run in
		// registration order and call hands each one the event even once it is cancelled.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	@Override
	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return service == Economy.class ? new RegisteredServiceProvider<>((T) economy) : null;
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public ServicesManager getServicesManager() {
		return this;
	}

	@Override
	public CommandSender getConsoleSender() {
		return out::println;
	}

	@Override
	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	@Override
	public Player getPlayer(String name) {
		// Only an exact, case-sensitive name matches, unlike Bukkit, which also accepts a
		// case-insensitive prefix of an online player's name.
		return players.get(name);
	}

	/**
	 * Loads the plug-in's own classes and files before the server's, so each load starts with
	 * fresh static fields.
	 */
	private static class PluginClassLoader extends URLClassLoader {
		PluginClassLoader(URL url) {
			super(new URL[] { url }, ConsoleServer.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null) {
					return loaded;
				}
				try {
					return findClass(name);
				} catch (ClassNotFoundException e) {
					return super.loadClass(name, resolve);
				}
			}
		}

		@Override
		public URL getResource(String name) {
			URL url = findResource(name);
			return url != null ? url : super.getResource(name);
		}
	}
}
