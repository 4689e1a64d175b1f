// Stand-in for the Bukkit 1.8 API (see README).
package org.bukkit;

public enum ChatColor {
	BLACK('0'), DARK_AQUA('3'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
