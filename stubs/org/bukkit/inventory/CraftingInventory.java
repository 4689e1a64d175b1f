// Stand-in for the Bukkit 1.8 API (see README).
package org.bukkit.inventory;

public interface CraftingInventory {

	ItemStack getResult();

	void setResult(ItemStack newResult);

	void remove(ItemStack item);
}
