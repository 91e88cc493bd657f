/* Stand-in for the Bukkit API, which no registry here serves: only what the plugin and the stand-in server call. */
package org.bukkit.command;

/*PluginCommand: Ein Befehl aus der plugin.yml*/
public class PluginCommand extends Command {

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the command through the executor that the plugin set. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}
}
