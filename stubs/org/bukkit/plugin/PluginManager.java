/* Stand-in for the Bukkit API, which no registry here serves: only what the plugin and the stand-in server call. */
package org.bukkit.plugin;

import org.bukkit.event.Listener;

/*PluginManager: Meldet Listener beim Server an*/
public interface PluginManager {

	/** Registers every @EventHandler method of the listener. */
	void registerEvents(Listener listener, Plugin plugin);
}
