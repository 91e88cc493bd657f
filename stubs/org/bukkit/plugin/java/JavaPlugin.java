/* Stand-in for the Bukkit API, which no registry here serves: only what the plugin and the stand-in server call. */
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/*JavaPlugin: Oberklasse jeder Plugin-Hauptklasse*/
public abstract class JavaPlugin implements Plugin {

	/** Called by the server once the plugin is loaded. */
	public void onEnable() {
	}

	/** The command that plugin.yml declares for this plugin, else null. */
	public PluginCommand getCommand(String name) {
		return Bukkit.getPluginCommand(name);
	}
}
