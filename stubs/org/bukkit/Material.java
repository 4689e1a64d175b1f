// Stand-in for the Bukkit 1.8 API (see README).
package org.bukkit;

public enum Material {
	GOLDEN_APPLE
}
