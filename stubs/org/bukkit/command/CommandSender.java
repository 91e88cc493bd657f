/* Stand-in for the Bukkit API, which no registry here serves: only what the plugin and the stand-in server call. */
package org.bukkit.command;

/*CommandSender: Wer einen Befehl ausführt (Spieler oder Konsole)*/
public interface CommandSender {

	void sendMessage(String message);
}
