/* Stand-in for the Bukkit API, which no registry here serves: only what the plugin and the stand-in server call. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/*Bukkit: Statischer Zugang zum laufenden Server*/
public final class Bukkit {

	// Set by the stand-in server when it starts.
	static Server server;

	private Bukkit() {
	}

	public static PluginManager getPluginManager() {
		return server;
	}

	/** The online players in join order. */
	public static Collection<? extends Player> getOnlinePlayers() {
		return server.players.values();
	}

	/** The online player of that name, ignoring case, else null. */
	public static Player getPlayer(String name) {
		return server.players.get(name.toLowerCase());
	}

	/** The command that plugin.yml declares, else null. */
	public static PluginCommand getPluginCommand(String name) {
		return server.commands.get(name.toLowerCase());
	}
}
