// Stand-in for the Bukkit 1.8 API (see README).
package org.bukkit;

import java.util.Date;

public interface BanList {

	enum Type {
		NAME
	}

	BanEntry addBan(String target, String reason, Date expires, String source);
}
