// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.event.inventory;

import java.util.Set;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryDragEvent extends InventoryEvent implements Cancellable {
    final Set<Integer> rawSlots;
    final ItemStack oldCursor;
    boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }

    /**
     * Holds only raw slots and the old cursor; Bukkit's also carries the new items, cursor and
     * drag type.
     */
    public InventoryDragEvent(InventoryView view, Set<Integer> rawSlots, ItemStack oldCursor) { super(view); this.rawSlots = rawSlots; this.oldCursor = oldCursor; }
    public Set<Integer> getRawSlots() { return rawSlots; }
    public ItemStack getOldCursor() { return oldCursor; }
    public HumanEntity getWhoClicked() { return view.getPlayer(); }
}
