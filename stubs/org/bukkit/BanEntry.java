// Stand-in for the Bukkit 1.8 API (see README).
package org.bukkit;

import java.util.Date;

public interface BanEntry {

	String getReason();

	Date getExpiration();
}
