// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends Entity implements InventoryHolder {
    final String name;
    final PlayerInventory inventory = new PlayerInventory(this);
    InventoryView view;

    public HumanEntity(String name, Location location) { super(location); this.name = name; }
    public String getName() { return name; }
    public PlayerInventory getInventory() { return inventory; }
    public InventoryView getOpenInventory() { return view; }

    /**
     * Opens regardless of listeners, unlike Bukkit, where a cancelled InventoryOpenEvent stops the
     * opening.
     */
    public void openInventory(Inventory top) {
        closeInventory();
        view = new InventoryView(top, inventory, this);
        Bukkit.getServer().getPluginManager().callEvent(new InventoryOpenEvent(view));
    }

    public void closeInventory() {
        if (view != null)
            Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(view));
        view = null;
    }
}
