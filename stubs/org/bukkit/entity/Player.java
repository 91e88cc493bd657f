/* Stand-in for the Bukkit API, which no registry here serves: only what the plugin and the stand-in server call. */
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/*Player: Ein Spieler auf dem Server*/
public interface Player extends CommandSender {

	String getName();

	boolean hasPermission(String permission);

	/** Runs a command line, without the slash, as this player. */
	boolean performCommand(String command);
}
