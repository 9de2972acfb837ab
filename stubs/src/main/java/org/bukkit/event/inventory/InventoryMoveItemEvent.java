// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;

public class InventoryMoveItemEvent extends Event { }
