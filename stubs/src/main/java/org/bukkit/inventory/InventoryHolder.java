// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
