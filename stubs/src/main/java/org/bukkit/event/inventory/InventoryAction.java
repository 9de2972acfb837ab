// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.event.inventory;

public enum InventoryAction { MOVE_TO_OTHER_INVENTORY, COLLECT_TO_CURSOR }
