// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public class PlayerInventory extends Inventory {
    public PlayerInventory(HumanEntity owner) { super(owner, 41, "Inventory"); }
}
