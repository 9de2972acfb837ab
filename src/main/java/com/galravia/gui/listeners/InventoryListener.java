/*
 * Bridges Bukkit inventory events to Gui menus, which are found through the top inventory's
 * holder. Clicks are handed to the menu's clickInventory. Opening a menu records the opening
 * player as owner if none was set. Drags in non-INVENTORY menus are cancelled as soon as they
 * touch a top slot that is unregistered or GUI-type.
 */
package com.galravia.gui.listeners;

import com.galravia.gui.Gui;
import com.galravia.gui.InventoryType;
import com.galravia.gui.SlotType;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class InventoryListener implements Listener {

    @EventHandler
    public void inventoryClick(InventoryClickEvent e) {
        Inventory clickedInventory = e.getClickedInventory();
        // Clicks outside any inventory window are ignored.
        if (clickedInventory == null)
            return;

        Inventory inventory = e.getView().getTopInventory();

        // Routing by the top inventory means clicks in the player's own inventory also reach the
        // menu while it is open.
        if ((inventory.getHolder() instanceof Gui holder)) {
            holder.clickInventory(e);
        }
    }

    public void move(InventoryMoveItemEvent e) {

    }

    @EventHandler
    public void openInventory(InventoryOpenEvent e) {
        Inventory openInventory = e.getInventory();
        InventoryHolder holder = openInventory.getHolder();
        if (holder instanceof Gui gui) {
            // Keeps an owner already set by Gui.open().
            if (gui.getOwner() == null)
                gui.setOwner((Player) e.getPlayer());
        }
    }

    @EventHandler
    public void inventoryDrag(InventoryDragEvent event) {
        InventoryHolder holder = event.getView().getTopInventory().getHolder();
        if (holder instanceof Gui gui) {
            // INVENTORY-type menus let items be dragged freely.
            if (gui.getInventoryType().equals(InventoryType.INVENTORY))
                return;

            // If clicked on player inventory
            if (event.getWhoClicked().getInventory() == event.getInventory())
                return;

            Set<Integer> slots = event.getRawSlots();

            for (Integer slot : slots) {
                // Raw slots below the top size belong to the menu; higher ones are the player's
                // inventory.
                if (slot < event.getView().getTopInventory().getSize()) {
                    ItemStack current = event.getInventory().getItem(slot);
                    // Either branch cancels the whole drag on the first unregistered or GUI-type
                    // menu slot it touches.
                    if (gui.getMenuSlot(slot) == null || gui.getMenuSlot(slot).getSlotType().equals(SlotType.GUI)) {
                        if (event.getOldCursor().isSimilar(current)) {
                            event.setCancelled(true);
                            break;
                        }
                        event.setCancelled(true);
                        break;
                    }
                }
            }

        }
    }

}
