/*
 * Handles the /support command for players, keeping all state on the static Main.main instance:
 * the waiting queue, the loggedSupps list, the supportchat map from staff member to helped player
 * and the supportstate flag (0 closed, 1 open). With no arguments a permitted player joins the
 * queue and logged-in supporters are told; one argument picks a staff action (list, finish, close,
 * open, login, logout); two arguments with help pair a staff member with a queued player. Text
 * comes from MessageManager.msg, non-player senders get no reply, and true is always returned, so
 * Bukkit never prints a usage line.
 */
package me.strg5.support;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_support implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender cs, Command command, String label, String[] args) {
		if (cs instanceof Player) {
			Player p = (Player) cs;
			// The no-argument path is also where non-staff land when they type a staff subcommand,
			// through performCommand("support").
			if (args.length == 0) {
				if (p.hasPermission("system.support.user")) {
					if (!Main.main.waiting.contains(p)) {
						// Joining needs support open and at least one logged-in supporter; failing
						// either check sends the same supportIsNotOpen message.
						if (Main.main.supportstate == 1) {
							if (Main.main.loggedSupps.size() >= 1) {
								Main.main.waiting.add(p);
								p.sendMessage(Main.main.prefix + MessageManager.msg.joinQueue);
								// Only supporters who are online and logged in are told, with the
								// joining player's name put in %player% after the player colour.
								for (Player a : Bukkit.getOnlinePlayers()) {
									if (Main.main.loggedSupps.contains(a)) {
										String s = MessageManager.msg.needSupport;
										s = s.replace("%player%", MessageManager.msg.colorsp + p.getName());
										a.sendMessage(Main.main.prefix + s);
									}
								}
							} else {
								p.sendMessage(Main.main.prefix + MessageManager.msg.supportIsNotOpen);
							}
						} else {
							
							p.sendMessage(Main.main.prefix + MessageManager.msg.supportIsNotOpen);
						}
					} else {
						p.sendMessage(Main.main.prefix + MessageManager.msg.alreadyQueue);
					}
				} else {
					p.sendMessage(Main.main.prefix + MessageManager.msg.noPerm);
				}
			} else if (args.length == 1) {
				if (args[0].equalsIgnoreCase("list")) {
					if (p.hasPermission("system.support.staff")) {
						String s = MessageManager.msg.needSupportList;
						// Here %player% is filled with the queue size, not a name, so with three
						// waiting the header shows 3, followed by one line per waiting player who
						// is online.
						s = s.replace("%player%", String.valueOf(Main.main.waiting.size()));
						p.sendMessage(Main.main.prefix + s);
						for (Player a : Bukkit.getOnlinePlayers()) {
							if (Main.main.waiting.contains(a)) {
								p.sendMessage("\ufffd8- " + MessageManager.msg.colorsp + a.getName());
							}
						}
					} else {
						// Non-staff are rerouted to the plain command, which tries to put them in
						// the queue instead.
						p.performCommand("support");
					}
				} else if (args[0].equalsIgnoreCase("finish")) {
					if (p.hasPermission("system.support.staff")) {
						// The map is keyed by the staff member, so only the supporting side can
						// finish a chat.
						if (Main.main.supportchat.containsKey(p)) {
							p.sendMessage(Main.main.prefix + MessageManager.msg.closeSupportChat);
							for (Player a : Bukkit.getOnlinePlayers()) {
								// Reference comparison finds the helped player; they are told only
								// if still online.
								if (Main.main.supportchat.get(p) == a) {
									a.sendMessage(Main.main.prefix + MessageManager.msg.closeSupportChat);
								}
							}
							// Removed after the loop, because the loop reads this mapping to find
							// the partner.
							Main.main.supportchat.remove(p);
						} else {
							p.sendMessage(Main.main.prefix + MessageManager.msg.noSupportChat);
						}
					} else {
						p.performCommand("support");
					}
				} else if (args[0].equalsIgnoreCase("close")) {
					if (p.hasPermission("system.support.staff")) {
						if (Main.main.supportstate == 1) {
							// Setting 0 blocks new queue joins; the loop runs over online players
							// rather than over waiting, so removing from waiting inside it does
							// not disturb the iteration.
							Main.main.supportstate = 0;
							p.sendMessage(Main.main.prefix + MessageManager.msg.closeSupportTeam);
							for(Player a : Bukkit.getOnlinePlayers()) {
								if(Main.main.waiting.contains(a)) {
									a.sendMessage(Main.main.prefix + MessageManager.msg.closeSupportPlayer);
									Main.main.waiting.remove(a);
								} else if(Main.main.loggedSupps.contains(a)) {
									// The caller already got closeSupportTeam above, so only the
									// other logged-in supporters get it here.
									if(a != p) {
										a.sendMessage(Main.main.prefix + MessageManager.msg.closeSupportTeam);
									}
								}
							}
						} else {
							p.sendMessage(Main.main.prefix + MessageManager.msg.supportIsNotOpen);
						}
					} else {
						p.performCommand("support");
					}
				} else if (args[0].equalsIgnoreCase("open")) {
					if (p.hasPermission("system.support.staff")) {
						// Opening only switches 0 to 1; players still cannot join until some
						// supporter is logged in.
						if(Main.main.supportstate == 0) {
							Main.main.supportstate = 1;
							p.sendMessage(Main.main.prefix + MessageManager.msg.openedSupport);
						} else {
							p.sendMessage(Main.main.prefix + MessageManager.msg.supportIsAlreadyOpen);
						}
					} else {
						p.performCommand("support");
					}
				} else if(args[0].equalsIgnoreCase("login")) {
					if (p.hasPermission("system.support.staff")) {
						// The check keeps a supporter from being listed twice, since an ArrayList
						// accepts duplicates.
						if(!Main.main.loggedSupps.contains(p)) {
							Main.main.loggedSupps.add(p);
							p.sendMessage(Main.main.prefix + MessageManager.msg.login);
						} else {
							p.sendMessage(Main.main.prefix + MessageManager.msg.alreadyLogged);
						}
					} else {
						p.performCommand("support");
					}
				} else if(args[0].equalsIgnoreCase("logout")) {
					// Logout checks only list membership, not permission.
					if(Main.main.loggedSupps.contains(p)) {
						Main.main.loggedSupps.remove(p);
						p.sendMessage(Main.main.prefix + MessageManager.msg.logout);
					} else {
						p.sendMessage(Main.main.prefix + MessageManager.msg.notLogged);
					}
				}
			} else if (args.length == 2) {
				if (p.hasPermission("system.support.staff")) {
					// help is the only recognised two-word form; for staff any other first word
					// sends no message.
					if (args[0].equalsIgnoreCase("help")) {
						Player t;
						// getPlayer returns null when no online player matches the name.
						t = Bukkit.getPlayer(args[1]);
						if (t != null) {
							if (Main.main.waiting.contains(t)) {
									// A staff member can hold only one chat, because the map has
									// one entry per staff key.
									if (!Main.main.supportchat.containsKey(p)) {
										Main.main.waiting.remove(t);
										String s1 = MessageManager.msg.openSupportChat1;
										s1 = s1.replace("%player%", MessageManager.msg.colorsp + t.getName());
										p.sendMessage(Main.main.prefix + s1);
										String s2 = MessageManager.msg.openSupportChat2;
										s2 = s2.replace("%player%", MessageManager.msg.colorte + p.getName());
										t.sendMessage(Main.main.prefix + s2);
										// Main's chat listener reads this entry to route both
										// sides' messages privately; the player left the queue
										// just before, as the chat begins.
										Main.main.supportchat.put(p, t);
									} else {
										p.sendMessage(Main.main.prefix + MessageManager.msg.alreadyInSupportChat);
									}
							} else {
								p.sendMessage(Main.main.prefix + MessageManager.msg.doNotNeedSupport);
							}
						} else {
							p.sendMessage(Main.main.prefix + MessageManager.msg.notOnline); 
						}
					}
				} else {
					p.performCommand("support");
				}
			} else {
				// Three or more arguments show staff the help text; others fall back to the plain
				// command.
				if (p.hasPermission("system.support.staff")) {
					p.sendMessage(Main.main.prefix + MessageManager.msg.helpMessage);
				} else {
					p.performCommand("support");
				}
			}
		}
		return true;
	}
}
