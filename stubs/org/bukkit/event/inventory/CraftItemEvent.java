// Stand-in for the Bukkit 1.8 API (see README).
package org.bukkit.event.inventory;

import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;

public class CraftItemEvent {

	private final CraftingInventory inventory;

	public CraftItemEvent(CraftingInventory inventory) {
		this.inventory = inventory;
	}

	public CraftingInventory getInventory() {
		return inventory;
	}

	/** The item in the slot clicked: here the result slot. */
	public void setCurrentItem(ItemStack item) {
		inventory.setResult(item);
	}
}
