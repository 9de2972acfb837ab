// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {
    final int rawSlot;
    final InventoryAction action;
    boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }

    /**
     * Takes only a raw slot and action; Bukkit's needs slot type, click and converted slot too.
     */
    public InventoryClickEvent(InventoryView view, int rawSlot, InventoryAction action) { super(view); this.rawSlot = rawSlot; this.action = action; }
    public InventoryAction getAction() { return action; }
    public int getRawSlot() { return rawSlot; }
    public HumanEntity getWhoClicked() { return view.getPlayer(); }

    public Inventory getClickedInventory() {
        if (rawSlot < 0)
            return null;
        return rawSlot < view.getTopInventory().getSize() ? view.getTopInventory() : view.getBottomInventory();
    }
}
