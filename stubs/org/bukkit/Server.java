/* Stand-in for a Minecraft server, which can't be had here: it loads the plugin from plugin.yml and plays the players' part from typed lines. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/*Server: Lädt das Plugin und spielt die Spieler*/
public class Server implements PluginManager {

	// Online players by lower-case name, in join order.
	final Map<String, OnlinePlayer> players = new LinkedHashMap<String, OnlinePlayer>();
	// Commands from plugin.yml by lower-case name.
	final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<Method, Listener>();

	/** The console, which runs commands as a sender that is no player. */
	public final CommandSender console = message -> System.out.println("[console] " + message);

	/** Starts the server: reads plugin.yml, registers its commands, creates the main class and enables it. */
	@SuppressWarnings("unchecked")
	public Server() throws ReflectiveOperationException {
		Bukkit.server = this;
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		for (String name : ((Map<String, Object>) yml.get("commands")).keySet()) {
			commands.put(name.toLowerCase(), new PluginCommand());
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) {
				handlers.put(m, listener);
			}
		}
	}

	/* Ruft jeden Handler auf, der dieses Event annimmt */
	private void callEvent(PlayerEvent event) {
		for (Map.Entry<Method, Listener> h : handlers.entrySet()) {
			if (h.getKey().getParameterTypes()[0].isInstance(event)) {
				try {
					h.getKey().invoke(h.getValue(), event);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/** A player joins with the given permissions. */
	public OnlinePlayer join(String name, String... permissions) {
		OnlinePlayer p = new OnlinePlayer(name, permissions);
		players.put(name.toLowerCase(), p);
		return p;
	}

	/** A player types a line: a command when it starts with "/", else chat that all see unless a handler cancels it. */
	public void type(OnlinePlayer p, String line) {
		if (line.startsWith("/")) {
			dispatch(p, line.substring(1));
			return;
		}
		AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p, line);
		callEvent(e);
		if (!e.isCancelled()) {
			for (OnlinePlayer a : players.values()) {
				a.sendMessage("<" + p.getName() + "> " + line);
			}
		}
	}

	/** A player leaves; the handlers still see the player online. */
	public void quit(OnlinePlayer p) {
		callEvent(new PlayerQuitEvent(p));
		players.remove(p.getName().toLowerCase());
	}

	/** Runs a command line, without the slash, for the sender. */
	public boolean dispatch(CommandSender sender, String line) {
		String[] w = line.trim().split("\\s+");
		PluginCommand command = commands.get(w[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: /" + w[0]);
			return false;
		}
		return command.execute(sender, w[0], Arrays.copyOfRange(w, 1, w.length));
	}

	/*OnlinePlayer: Ein Spieler, dessen Nachrichten ausgegeben werden*/
	public class OnlinePlayer implements Player {

		private final String name;
		private final Set<String> permissions;
		/** Every message this player received, in order. */
		public final List<String> received = new ArrayList<String>();

		OnlinePlayer(String name, String[] permissions) {
			this.name = name;
			this.permissions = new HashSet<String>(Arrays.asList(permissions));
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public boolean hasPermission(String permission) {
			return permissions.contains(permission);
		}

		@Override
		public void sendMessage(String message) {
			received.add(message);
			System.out.println("[" + name + "] " + message);
		}

		@Override
		public boolean performCommand(String command) {
			return dispatch(this, command);
		}
	}

	/**
	 * Starts the server, then reads lines until "stop": "join NAME [PERMISSION ...]", "quit NAME",
	 * "NAME TEXT" (that player types TEXT) and "/COMMAND" (the console runs it).
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !(line = line.trim()).equals("stop");) {
			String[] w = line.split("\\s+");
			if (line.isEmpty()) {
				continue;
			} else if (line.startsWith("/")) {
				server.dispatch(server.console, line.substring(1));
			} else if (w[0].equals("join") && w.length > 1) {
				server.join(w[1], Arrays.copyOfRange(w, 2, w.length));
			} else if (w.length < 2) {
				System.out.println("Unknown line: " + line);
			} else {
				String name = w[0].equals("quit") ? w[1] : w[0];
				OnlinePlayer p = server.players.get(name.toLowerCase());
				if (p == null) {
					System.out.println("No player online named " + name);
				} else if (w[0].equals("quit")) {
					server.quit(p);
				} else {
					server.type(p, line.substring(name.length()).trim());
				}
			}
		}
	}
}
