/* Stand-in for the Bukkit API, which no registry here serves: only what the plugin and the stand-in server call. */
package org.bukkit.command;

/*CommandExecutor: Führt einen Befehl aus*/
public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
