package me.strg5.support;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.Server.OnlinePlayer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/*SupportTest: Jede Aufgabe des Plugins, so wie der Server es lädt*/
class SupportTest {

	private static final Path CONFIG = Path.of("plugins/SupportSystem/config.yml");
	private final MessageManager m = MessageManager.msg;
	private Server server;

	@BeforeEach
	void start() throws Exception {
		// The file must go first, because deleteIfExists fails on a folder that is not empty.
		Files.deleteIfExists(CONFIG);
		Files.deleteIfExists(CONFIG.getParent());
		server = new Server();
	}

	/* Leert alle Posteingänge, dann tippt der Spieler die Zeile */
	private void type(OnlinePlayer p, String line) {
		// The cast is needed because the Player interface has no received list.
		for (Player a : Bukkit.getOnlinePlayers()) {
			((OnlinePlayer) a).received.clear();
		}
		server.type(p, line);
	}

	/**
	 * The expected result is a single message carrying the plugin prefix, so text(m.login) is the
	 * one-element list of prefix plus the login text.
	 */
	private static List<String> text(String message) {
		return List.of(Main.main.prefix + message);
	}

	private OnlinePlayer supporter(String name) {
		OnlinePlayer s = server.join(name, "system.support.staff");
		// A supporter must be logged in to be told about queued players; staff who have only
		// joined get nothing.
		type(s, "/support login");
		return s;
	}

	private OnlinePlayer waiting(String name) {
		OnlinePlayer p = server.join(name, "system.support.user");
		type(p, "/support");
		return p;
	}

	@Test
	void firstStartWritesDefaultsAndLaterStartsReadTheEditedFile() throws Exception {
		// The default text is written with the raw ampersand code, while the prefix read back has
		// been translated to section-sign codes.
		assertTrue(Files.readString(CONFIG).contains("&aDu hast die Warteschlange erfolgreich betreten"));
		assertEquals("\u00a78[\u00a7eSupport\u00a78] ", Main.main.prefix);
		Files.writeString(CONFIG, Files.readString(CONFIG).replace("&aDu hast die Warteschlange erfolgreich betreten", "&bWarte"));
		server = new Server();
		supporter("Anna");
		assertEquals(text("\u00a7bWarte"), waiting("Ben").received);
	}

	@Test
	void supportQueuesThePlayerAndTellsLoggedInSupporters() {
		// With no supporter logged in, support counts as closed.
		OnlinePlayer p = waiting("Ben");
		assertEquals(text(m.supportIsNotOpen), p.received);
		OnlinePlayer s = supporter("Anna");
		OnlinePlayer notLogged = server.join("Dora", "system.support.staff");
		type(p, "/support");
		assertEquals(text(m.joinQueue), p.received);
		assertEquals(text(m.needSupport.replace("%player%", m.colorsp + "Ben")), s.received);
		assertTrue(notLogged.received.isEmpty());
		type(p, "/support");
		assertEquals(text(m.alreadyQueue), p.received);
		// A player with neither permission gets noPerm.
		OnlinePlayer c = server.join("Carl");
		type(c, "/support");
		assertEquals(text(m.noPerm), c.received);
		type(s, "/support close");
		assertEquals(text(m.supportIsNotOpen), waiting("Emil").received);
	}

	@Test
	void loginAndLogout() {
		OnlinePlayer s = supporter("Anna");
		assertEquals(text(m.login), s.received);
		type(s, "/support login");
		assertEquals(text(m.alreadyLogged), s.received);
		type(s, "/support logout");
		assertEquals(text(m.logout), s.received);
		assertFalse(Main.main.loggedSupps.contains(s));
		type(s, "/support logout");
		assertEquals(text(m.notLogged), s.received);
	}

	@Test
	void listShowsTheQueueToStaffAndQueuesOthers() {
		OnlinePlayer s = supporter("Anna");
		waiting("Ben");
		type(s, "/support list");
		// One header plus one line per waiting player, so one waiting player gives 2 messages,
		// with the count "1" in the placeholder.
		assertEquals(2, s.received.size());
		assertEquals(text(m.needSupportList.replace("%player%", "1")).get(0), s.received.get(0));
		assertTrue(s.received.get(1).endsWith("- " + m.colorsp + "Ben"));
		OnlinePlayer c = server.join("Carl", "system.support.user");
		// A player without staff rights who types list is queued instead.
		type(c, "/support list");
		assertEquals(text(m.joinQueue), c.received);
		assertTrue(Main.main.waiting.contains(c));
	}

	@Test
	void closeEmptiesTheQueueAndOpenReopens() {
		OnlinePlayer s = supporter("Anna");
		OnlinePlayer t = supporter("Dora");
		OnlinePlayer p = waiting("Ben");
		// Closing tells every logged-in supporter and every waiting player.
		type(s, "/support close");
		assertEquals(text(m.closeSupportTeam), s.received);
		assertEquals(text(m.closeSupportTeam), t.received);
		assertEquals(text(m.closeSupportPlayer), p.received);
		assertTrue(Main.main.waiting.isEmpty());
		type(s, "/support close");
		assertEquals(text(m.supportIsNotOpen), s.received);
		type(s, "/support open");
		assertEquals(text(m.openedSupport), s.received);
		type(s, "/support open");
		assertEquals(text(m.supportIsAlreadyOpen), s.received);
	}

	@Test
	void helpOpensTheChatWithAWaitingPlayer() {
		OnlinePlayer s = supporter("Anna");
		OnlinePlayer p = waiting("Ben");
		// Lookups ignore case, so "ben" still finds the waiting player, who then leaves the queue.
		type(s, "/support help Nobody");
		assertEquals(text(m.notOnline), s.received);
		server.join("Carl");
		type(s, "/support help Carl");
		assertEquals(text(m.doNotNeedSupport), s.received);
		type(s, "/support help ben");
		assertEquals(text(m.openSupportChat1.replace("%player%", m.colorsp + "Ben")), s.received);
		assertEquals(text(m.openSupportChat2.replace("%player%", m.colorte + "Anna")), p.received);
		assertFalse(Main.main.waiting.contains(p));
		OnlinePlayer e = waiting("Emil");
		// A supporter already in a chat cannot open a second one, and the player stays queued.
		type(s, "/support help Emil");
		assertEquals(text(m.alreadyInSupportChat), s.received);
		assertTrue(Main.main.waiting.contains(e));
	}

	@Test
	void chatLinesOfThePairReachOnlyThePair() {
		OnlinePlayer s = supporter("Anna");
		OnlinePlayer p = waiting("Ben");
		OnlinePlayer c = server.join("Carl");
		type(s, "/support help Ben");
		type(s, "Hallo Ben");
		// The pair's lines are kept out of public chat, and both sides get the same line: prefix,
		// coloured sender name, then the text.
		assertEquals(p.received, s.received);
		assertTrue(s.received.get(0).startsWith(Main.main.prefix + m.colorte + "Anna") && s.received.get(0).endsWith("Hallo Ben"));
		assertTrue(c.received.isEmpty());
		type(p, "Danke");
		assertEquals(p.received, s.received);
		assertTrue(p.received.get(0).startsWith(Main.main.prefix + m.colorsp + "Ben") && p.received.get(0).endsWith("Danke"));
		assertTrue(c.received.isEmpty());
		type(c, "Hallo alle");
		// A line from outside the pair still goes out as public chat in the "<name> text" form.
		assertEquals(List.of("<Carl> Hallo alle"), p.received);
	}

	@Test
	void finishEndsTheChat() {
		OnlinePlayer s = supporter("Anna");
		OnlinePlayer p = waiting("Ben");
		type(s, "/support help Ben");
		type(s, "/support finish");
		assertEquals(text(m.closeSupportChat), s.received);
		assertEquals(text(m.closeSupportChat), p.received);
		// After finish, the player's chat is public again.
		type(p, "Danke");
		assertEquals(List.of("<Ben> Danke"), s.received);
		type(s, "/support finish");
		assertEquals(text(m.noSupportChat), s.received);
	}

	@Test
	void supporterWhoQuitsEndsAChatAndTheLastClosesSupport() {
		OnlinePlayer s = supporter("Anna");
		OnlinePlayer t = supporter("Dora");
		OnlinePlayer p = waiting("Ben");
		OnlinePlayer e = waiting("Emil");
		type(s, "/support help Ben");
		type(t, "/support help Emil");
		// A supporter who quits ends their chat and tells the waiting partner.
		server.quit(s);
		assertEquals(text(m.closeSupportPlayer), p.received);
		assertEquals(1, Main.main.supportstate);
		// quit does not go through type(), so this inbox is cleared by hand.
		e.received.clear();
		server.quit(t);
		assertEquals(text(m.closeSupportPlayer), e.received);
		// supportstate drops from 1 to 0 only once the last logged-in supporter leaves.
		assertEquals(0, Main.main.supportstate);
		OnlinePlayer f = supporter("Finn");
		type(f, "/support open");
		server.quit(f);
		assertEquals(0, Main.main.supportstate);
	}

	@Test
	void threeArgumentsShowTheHelpAndTheConsoleGetsNoReply() {
		OnlinePlayer s = supporter("Anna");
		type(s, "/support a b c");
		assertEquals(text(m.helpMessage), s.received);
		List<String> console = new ArrayList<String>();
		// The console sender collects anything sent to it into the list, so an empty list shows it
		// got no reply.
		server.dispatch(console::add, "support a b c");
		assertTrue(console.isEmpty());
	}
}
