/* Stand-in for the Bukkit API, which no registry here serves: only what the plugin and the stand-in server call. */
package org.bukkit.plugin;

/*Plugin: Ein geladenes Plugin*/
public interface Plugin {
}
