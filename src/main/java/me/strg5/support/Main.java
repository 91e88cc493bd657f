package me.strg5.support;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point and chat/quit listener. It holds all shared support state, which other
 * classes reach through the static main.
 */
public class Main extends JavaPlugin implements Listener {
	
	public static Main main;
	
	/*WAITING:Gibt an welche Spieler auf einen Support warten */
	public ArrayList<Player> waiting = new ArrayList<Player>();
	
	/*SUPPORTCHAT: Gibt an welche Spieler gerade in einem Supportchat sind (auch vom Chat-Thread gelesen)*/
	public ConcurrentHashMap<Player, Player> supportchat = new ConcurrentHashMap<Player, Player>();
	
	/*Supportstate: 0 = Support ist nicht geöffnet; 1 = Support ist offen*/
	public int supportstate;
	
	/*loggedSupps: Gibt an welche Supporter gerade im Support sind*/
	public ArrayList<Player> loggedSupps = new ArrayList<Player>();
	
	/*Prefix des Plugins*/
	public String prefix = "\ufffd8[\ufffdeSupport\ufffd8] ";
	
	@Override
	public void onEnable() {
		System.out.println("  _________                                  __   _________               __                  ");
		System.out.println(" /   _____/__ ________ ______   ____________/  |_/   _____/__.__. _______/  |_  ____   _____  ");
		System.out.println(" \\_____  \\|  |  \\____ \\\\____ \\ /  _ \\_  __ \\   __\\_____  <   |  |/  ___/\\   __\\/ __ \\ /     \\ ");
		System.out.println(" /        \\  |  /  |_> >  |_> >  <_> )  | \\/|  | /        \\___  |\\___ \\  |  | \\  ___/|  Y Y  \\");
		System.out.println("/_______  /____/|   __/|   __/ \\____/|__|   |__|/_______  / ____/____  > |__|  \\___  >__|_|  /");
		System.out.println("        \\/      |__|   |__|                             \\/\\/         \\/            \\/      \\/ ");
		System.out.println("___.             ______________________________  ________ .________");
		System.out.println("\\_ |__ ___.__.  /   _____/\\__    ___/\\______   \\/  _____/ |   ____/");
		System.out.println(" | __ <   |  |  \\_____  \\   |    |    |       _/   \\  ___ |____  \\ ");
		System.out.println(" | \\_\\ \\___  |  /        \\  |    |    |    |   \\    \\_\\  \\/       \\");
		System.out.println(" |___  / ____| /_______  /  |____|    |____|_  /\\______  /______  /");
		System.out.println("     \\/\\/              \\/                    \\/        \\/       \\/ ");
		
		// Set before the command executor is registered, so every handler finds the instance.
		main = this;
		Bukkit.getPluginManager().registerEvents(this, this);
		getCommand("support").setExecutor(new CMD_support());
		// The messages must be loaded before the prefix is copied. The configured prefix replaces
		// the built-in one.
		MessageManager.msg.createFile();
		prefix = MessageManager.msg.prefix;
		// Support is open after every enable.
		supportstate = 1;
	}
	
	/*Methode um den Supportchat zu managen*/
	@EventHandler
	public void onSupport(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		// Messages starting with "/" always pass through unchanged.
		if (!e.getMessage().startsWith("/")) {
			// Supporter side: the text goes to the paired player and is echoed to the sender. The
			// event is cancelled, so public chat does not see it.
			if (supportchat.containsKey(p)) {
				for (Player a : Bukkit.getOnlinePlayers()) {
					if (supportchat.get(p) == a) {
						a.sendMessage(prefix + MessageManager.msg.colorte + p.getName() + " \ufffdf\ufffd \ufffda" + e.getMessage());
						p.sendMessage(prefix + MessageManager.msg.colorte + p.getName() + " \ufffdf\ufffd \ufffda" + e.getMessage());
						e.setCancelled(true);
					}
				}
			} else {
				for (Player a : Bukkit.getOnlinePlayers()) {
					// Player side: the supporter is found by scanning the map values, and the name
					// is shown in the player colour.
					if (supportchat.get(a) == p) {
						a.sendMessage(prefix + MessageManager.msg.colorsp + p.getName() + " \ufffdf\ufffd \ufffda" + e.getMessage());
						p.sendMessage(prefix + MessageManager.msg.colorsp + p.getName() + " \ufffdf\ufffd \ufffda" + e.getMessage());
						e.setCancelled(true);
					}
				}
			}
		}
	}
	
	/*Wenn ein Supporter den Support Verlässt*/
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		// A quitting player leaves the queue, and a helped player's chat ends.
		waiting.remove(p);
		supportchat.values().remove(p);
		// A quitting supporter with an open chat ends it, and the partner gets
		// closeSupportPlayer.
		if(supportchat.containsKey(p)) {
			Player t = supportchat.get(p);
			supportchat.remove(p);
			t.sendMessage(prefix + MessageManager.msg.closeSupportPlayer);
			loggedSupps.remove(p);
			// When the last logged-in supporter leaves this way, support closes.
			if(loggedSupps.size() == 0) {
				supportstate = 0;
			}
		} else if(loggedSupps.remove(p) && loggedSupps.size() == 0) {
			// A logged-in supporter without a chat is logged out too, and the last one closes support.
			supportstate = 0;
		}
	}
	
}
