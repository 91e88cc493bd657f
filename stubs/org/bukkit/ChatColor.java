/* Stand-in for the Bukkit API, which no registry here serves: only what the plugin and the stand-in server call. */
package org.bukkit;

/*ChatColor: Farbcodes für den Chat*/
public final class ChatColor {

	private ChatColor() {
	}

	/** altColorChar followed by a colour or format code becomes \u00a7 and the code in lower case. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] c = textToTranslate.toCharArray();
		for (int i = 0; i < c.length - 1; i++) {
			if (c[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(c[i + 1]) >= 0) {
				c[i] = '\u00a7';
				c[i + 1] = Character.toLowerCase(c[i + 1]);
			}
		}
		return new String(c);
	}
}
