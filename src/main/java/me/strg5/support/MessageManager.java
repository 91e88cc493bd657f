/*
 * Loads the plugin's chat messages from plugins/SupportSystem/config.yml into public string fields
 * on the single static instance msg, which other classes read directly. createFile must run before
 * any message is used; until then every field is the empty string it starts with. A missing file
 * gets defaults set, read back into the fields and saved, while an existing file is only read.
 * Both branches turn the '&' colour notation into real colour codes, so the fields hold
 * ready-to-send text.
 */
package me.strg5.support;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/*MessageManager: Aufgabe : Verwaltet die Nachrichten */
public class MessageManager {

	/*Objekt des MessageManagers*/
	public static MessageManager msg = new MessageManager();
	
	/*Variablen alle Nachrichten*/
	public String prefix = "",noPerm = "", colorte = "", colorsp = "", joinQueue = "", alreadyQueue = "", closeSupportChat = "", notOnline = "", doNotNeedSupport = "", alreadyInSupportChat = "", noSupportChat = "", helpMessage = "", needSupport = "", needSupportList = "", openSupportChat1 = "", openSupportChat2 = "", closeSupportPlayer = "", closeSupportTeam = "", supportIsNotOpen = "", supportIsAlreadyOpen = "",openedSupport = "", notLogged = "", alreadyLogged = "", login = "", logout = "";

	/**
	 * The path is relative to the server's working directory; Main.onEnable calls this once and
	 * then copies prefix into its own field.
	 */
	public void createFile() {
		
		/*Erzeugt einen Dateipfad*/
		File file = new File("plugins/SupportSystem", "config.yml");
		
		/*Lädt die Konfigurationsdatei*/
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		// loadConfiguration gives an empty configuration when the file does not exist, so this
		// branch fills every key itself before reading anything.
		if (!file.exists()) {
			
			/*Setzt standart Werte in die Datei, wenn die Datei nicht existiert*/
			cfg.set("prefix","&8[&eSupport&8] ");
			cfg.set("noPerm", "&cDu hast keine Rechte!");
			// The two colour keys hold bare codes placed in front of names: staffcolor is read
			// into colorte and playercolor into colorsp.
			cfg.set("staffcolor", "&9");
			cfg.set("playercolor", "&7");
			cfg.set("joinQueue", "&aDu hast die Warteschlange erfolgreich betreten");
			// Stored under alreadyInQueue but read into the alreadyQueue field.
			cfg.set("alreadyInQueue", "&cDu hast die Warteschlange bereits betreten!");
			cfg.set("closeSupportChat", "&7Der SupportChat wurde &cgeschlossen!");
			cfg.set("notOnline", "&7Der Spieler ist &cnicht &7online!");
			cfg.set("doNotNeedSupport", "&7Der Spieler ben\ufffdtigt &ckeinen &7Support");
			cfg.set("alreadyInSupportChat", "&7Du befindest dich gerade in einem SupportChat! &8/support close");
			// Read into noSupportChat, which the finish subcommand sends to staff who have no open
			// chat.
			cfg.set("isNotSupporting", "&7Du hilfst derzeit &ckeinem &7User!");
			cfg.set("helpMessage", "&cNutze: &f/support list/close/open <Spieler>");
			cfg.set("needSupport", "&6Der Spieler %player% &6ben\ufffdtigt Support!");
			// Its %player% placeholder receives the queue size, not a player name.
			cfg.set("needSupportList", "&7Es ben\ufffdtigen derzeit &6&l%player% &7Spieler Support: ");
			// openSupportChat1 goes to the staff member with the helped player's name in %player%;
			// openSupportChat2 goes to the helped player with the staff member's name.
			cfg.set("openSupportChat1", "&7Du hilfst nun %player% &7!");
			cfg.set("openSupportChat2", "%player% &7hilft dir jetzt!");
			// Sent to queued players when staff close support, and to a helped player whose
			// supporter quits.
			cfg.set("closeSupportPlayer", "&cDer Support wurde geschlossen! Du wurdest deshalb aus der Warteschlange entfernt!");
			cfg.set("closeSupportTeam","&cDu hast den Support geschlossen!");
			cfg.set("supportIsNotOpen","&cDer Support ist derzeit nicht ge\ufffdffnet!");
			cfg.set("supportIsAlreadyOpen","&cDer Support ist bereits ge\ufffdffnet!");
			cfg.set("openedSupport","&7Du hast den Support &age\ufffdffnet");
			cfg.set("notLogged","&cDu bist derzeit nicht eingeloggt!");
			cfg.set("alreadyLogged","&cDu bist schon eingeloggt");
			cfg.set("login","&7Du hast dich &aeingeloggt");
			cfg.set("logout","&7Du hast dich &causgeloggt");
			
			/*Setzt die Nachrichten*/
			prefix = cfg.getString("prefix");
			// Reading back the values just set yields the defaults, so the fields match what a
			// fresh file will give on the next start.
			noPerm = cfg.getString("noPerm");
			colorte = cfg.getString("staffcolor");
			colorsp = cfg.getString("playercolor");
			joinQueue = cfg.getString("joinQueue");
			alreadyQueue = cfg.getString("alreadyInQueue");
			closeSupportChat = cfg.getString("closeSupportChat");
			notOnline = cfg.getString("notOnline");
			doNotNeedSupport = cfg.getString("doNotNeedSupport");
			alreadyInSupportChat = cfg.getString("alreadyInSupportChat");
			noSupportChat = cfg.getString("isNotSupporting");
			helpMessage = cfg.getString("helpMessage");
			needSupport = cfg.getString("needSupport");
			needSupportList = cfg.getString("needSupportList");
			openSupportChat1 = cfg.getString("openSupportChat1");
			openSupportChat2 = cfg.getString("openSupportChat2");
			closeSupportPlayer = cfg.getString("closeSupportPlayer");
			closeSupportTeam = cfg.getString("closeSupportTeam");
			supportIsNotOpen = cfg.getString("supportIsNotOpen");
			supportIsAlreadyOpen = cfg.getString("supportIsAlreadyOpen");
			openedSupport = cfg.getString("openedSupport");
			notLogged = cfg.getString("notLogged");
			alreadyLogged = cfg.getString("alreadyLogged");
			login = cfg.getString("login");
			logout = cfg.getString("logout");
			
			/*Übersetzt alle Farbzeichen*/
			prefix = ChatColor.translateAlternateColorCodes('&', prefix);
			// translateAlternateColorCodes swaps each '&' that comes before a valid colour or
			// format character for the section sign Minecraft uses; for example "&cDu" becomes
			// that sign, then c, then Du, while an '&' before any other character stays as it is.
			noPerm = ChatColor.translateAlternateColorCodes('&', noPerm);
			// The colour fields are converted too, because other classes put them straight in
			// front of player names in chat lines.
			colorte = ChatColor.translateAlternateColorCodes('&', colorte);
			colorsp = ChatColor.translateAlternateColorCodes('&', colorsp);
			joinQueue = ChatColor.translateAlternateColorCodes('&', joinQueue);
			alreadyQueue = ChatColor.translateAlternateColorCodes('&', alreadyQueue);
			closeSupportChat = ChatColor.translateAlternateColorCodes('&', closeSupportChat);
			notOnline = ChatColor.translateAlternateColorCodes('&', notOnline);
			doNotNeedSupport = ChatColor.translateAlternateColorCodes('&', doNotNeedSupport);
			alreadyInSupportChat = ChatColor.translateAlternateColorCodes('&', alreadyInSupportChat);
			noSupportChat = ChatColor.translateAlternateColorCodes('&', noSupportChat);
			helpMessage = ChatColor.translateAlternateColorCodes('&', helpMessage);
			needSupport = ChatColor.translateAlternateColorCodes('&', needSupport);
			needSupportList = ChatColor.translateAlternateColorCodes('&', needSupportList);
			openSupportChat1 = ChatColor.translateAlternateColorCodes('&', openSupportChat1);
			openSupportChat2 = ChatColor.translateAlternateColorCodes('&', openSupportChat2);
			closeSupportPlayer = ChatColor.translateAlternateColorCodes('&', closeSupportPlayer);
			closeSupportTeam = ChatColor.translateAlternateColorCodes('&', closeSupportTeam);
			supportIsNotOpen = ChatColor.translateAlternateColorCodes('&',  supportIsNotOpen);
			supportIsAlreadyOpen = ChatColor.translateAlternateColorCodes('&', supportIsAlreadyOpen);
			openedSupport = ChatColor.translateAlternateColorCodes('&', openedSupport);
			notLogged = ChatColor.translateAlternateColorCodes('&', notLogged);
			alreadyLogged = ChatColor.translateAlternateColorCodes('&', alreadyLogged);
			login = ChatColor.translateAlternateColorCodes('&', login);
			logout = ChatColor.translateAlternateColorCodes('&', logout);
			
			// Saving writes the '&' forms, because translation only reassigned the fields and
			// never changed cfg.
			try {
				/*Speichert die Datei*/
				cfg.save(file);
			} catch (Exception e) {
				// A failed save only prints to the console; the fields already hold the converted
				// defaults, so messages work for this run, and the next start again finds no file
				// and writes the defaults.
				System.out.println("File konnte nicht erstellt werden! FehlerCode: 35");
			}
		} else {
			
			/*Setzt die Nachrichten*/
			prefix = cfg.getString("prefix");
			// An existing file is used as it stands: its values fill the fields through the same
			// key-to-field mapping as above, and nothing is written back.
			noPerm = cfg.getString("noPerm");
			colorte = cfg.getString("staffcolor");
			colorsp = cfg.getString("playercolor");
			joinQueue = cfg.getString("joinQueue");
			alreadyQueue = cfg.getString("alreadyInQueue");
			closeSupportChat = cfg.getString("closeSupportChat");
			notOnline = cfg.getString("notOnline");
			doNotNeedSupport = cfg.getString("doNotNeedSupport");
			alreadyInSupportChat = cfg.getString("alreadyInSupportChat");
			noSupportChat = cfg.getString("isNotSupporting");
			helpMessage = cfg.getString("helpMessage");
			needSupport = cfg.getString("needSupport");
			needSupportList = cfg.getString("needSupportList");
			openSupportChat1 = cfg.getString("openSupportChat1");
			openSupportChat2 = cfg.getString("openSupportChat2");
			closeSupportPlayer = cfg.getString("closeSupportPlayer");
			closeSupportTeam = cfg.getString("closeSupportTeam");
			supportIsNotOpen = cfg.getString("supportIsNotOpen");
			supportIsAlreadyOpen = cfg.getString("supportIsAlreadyOpen");
			openedSupport = cfg.getString("openedSupport");
			notLogged = cfg.getString("notLogged");
			alreadyLogged = cfg.getString("alreadyLogged");
			login = cfg.getString("login");
			logout = cfg.getString("logout");

			/*Übersetzt alle Farbzeichen*/
			prefix = ChatColor.translateAlternateColorCodes('&', prefix);
			noPerm = ChatColor.translateAlternateColorCodes('&', noPerm);
			colorte = ChatColor.translateAlternateColorCodes('&', colorte);
			colorsp = ChatColor.translateAlternateColorCodes('&', colorsp);
			joinQueue = ChatColor.translateAlternateColorCodes('&', joinQueue);
			alreadyQueue = ChatColor.translateAlternateColorCodes('&', alreadyQueue);
			closeSupportChat = ChatColor.translateAlternateColorCodes('&', closeSupportChat);
			notOnline = ChatColor.translateAlternateColorCodes('&', notOnline);
			doNotNeedSupport = ChatColor.translateAlternateColorCodes('&', doNotNeedSupport);
			alreadyInSupportChat = ChatColor.translateAlternateColorCodes('&', alreadyInSupportChat);
			noSupportChat = ChatColor.translateAlternateColorCodes('&', noSupportChat);
			helpMessage = ChatColor.translateAlternateColorCodes('&', helpMessage);
			needSupport = ChatColor.translateAlternateColorCodes('&', needSupport);
			needSupportList = ChatColor.translateAlternateColorCodes('&', needSupportList);
			openSupportChat1 = ChatColor.translateAlternateColorCodes('&', openSupportChat1);
			openSupportChat2 = ChatColor.translateAlternateColorCodes('&', openSupportChat2);
			closeSupportPlayer = ChatColor.translateAlternateColorCodes('&', closeSupportPlayer);
			closeSupportTeam = ChatColor.translateAlternateColorCodes('&', closeSupportTeam);
			supportIsNotOpen = ChatColor.translateAlternateColorCodes('&',  supportIsNotOpen);
			supportIsAlreadyOpen = ChatColor.translateAlternateColorCodes('&', supportIsAlreadyOpen);
			openedSupport = ChatColor.translateAlternateColorCodes('&', openedSupport);
			notLogged = ChatColor.translateAlternateColorCodes('&', notLogged);
			alreadyLogged = ChatColor.translateAlternateColorCodes('&', alreadyLogged);
			login = ChatColor.translateAlternateColorCodes('&', login);
			logout = ChatColor.translateAlternateColorCodes('&', logout);

		}
	}
}
