/*
 * Base chest menu that is its own InventoryHolder, so the listener can tell its inventories apart
 * from others and hand them clicks. Slots map slot indexes to MenuSlot entries. render first lets
 * the subclass rebuild slots in setInventoryItems, then copies the items of GUI-type slots into
 * the inventory. clickInventory blocks shift-moves and collects in GUI-type menus and runs the
 * clicked slot's handler. A back menu can be chained and reopened for the same owner.
 */
package com.galravia.gui;

import com.galravia.gui.buttons.DebugButton;
import com.galravia.utils.Debug;
import com.galravia.utils.ItemUtil;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public abstract class Gui implements InventoryHolder {
    /**
     * Keys are raw slot indexes in the top inventory; only entries whose slotType is GUI are drawn
     * by render().
     */
    public final HashMap<Integer, MenuSlot> menuSlot = new HashMap<>();
    Inventory inventory;
    String title;
    int rows;
    public Player owner;

    Gui backGui;
    InventoryType inventoryType = InventoryType.GUI;
    boolean globalcancel;


    /**
     * Gui
     * @param rows Rows, 9 slots each
     */
    public Gui(String title,int rows) {
        this.title = title;
        this.rows = rows;
        // Inventory size is rows*9, e.g. 3 rows give 27 slots, numbered 0 to 26.
        this.inventory = Bukkit.createInventory(this,rows*9,title);
    }
    public Gui(String title,int rows,InventoryType inventoryType){
        this(title,rows);
        this.inventoryType = inventoryType;
    }

    public Gui(String title,int rows,Gui backGui) {
        this(title,rows);
        this.backGui = backGui;
    }

    public Gui(String title,int rows,InventoryType inventoryType,Gui backGui) {
        this(title,rows,backGui);
        this.inventoryType = inventoryType;
    }

    public void clickInventory(InventoryClickEvent e) {
        InventoryAction action = e.getAction();
        int slot = e.getRawSlot();
        MenuSlot mslot = menuSlot.get(slot);
        // Goes on only if the slot is registered or the click landed in the player's own bottom
        // inventory.
        if (mslot != null || e.getClickedInventory() != e.getView().getTopInventory()) {
            // In GUI-type menus, shift-clicking from the bottom inventory or double-click
            // collecting is cancelled, so items can't be pushed into or pulled out of menu slots.
            if (inventoryType.equals(InventoryType.GUI) && e.getClickedInventory() != e.getView().getTopInventory()) {
                if (mslot == null || mslot.getSlotType().equals(SlotType.GUI)) {
                    if (action.equals(InventoryAction.MOVE_TO_OTHER_INVENTORY) || action.equals(InventoryAction.COLLECT_TO_CURSOR)) {
                        e.setCancelled(true);
                        return;
                    }
                }
            }

            // Reaching here with the top inventory clicked means mslot was found, so it is not
            // null.
            if (e.getClickedInventory() == this.getInventory()) {
                if (mslot.getEvent() != null)
                    mslot.event.accept(e);
            }



        }
        // Applied after any slot handler, whichever inventory or slot was clicked.
        if (isGlobalcancel())
            e.setCancelled(true);

    }

    public void render() {
        // Runs first so the subclass can add or remove slots before they are drawn.
        setInventoryItems();
        for (Map.Entry<Integer,MenuSlot> slot : menuSlot.entrySet()) {
            // Slots of other types are left untouched in the inventory.
            if (slot.getValue().slotType != null && slot.getValue().slotType.equals(SlotType.GUI))
                getInventory().setItem(slot.getKey(),slot.getValue().guiItem);
        }
    }

    public void render(int slot) {
        // Still rebuilds the whole slot map, but draws only the one slot.
        setInventoryItems();
        MenuSlot existingSlot = menuSlot.get(slot);
        if (existingSlot != null)
            getInventory().setItem(slot,existingSlot.guiItem);
    }

    public void open(Player player) {
        setOwner(player);
        render();
        player.openInventory(this.getInventory());
    }

    public abstract void setInventoryItems();

    public void addSlot(int slot, MenuSlot menuSlot) {
        // Debug buttons are silently dropped unless debug mode is on.
        if (menuSlot instanceof DebugButton && !Debug.isDebug())
            return;

        // A second slot at the same index replaces the first.
        this.menuSlot.put(slot,menuSlot);
    }

    public MenuSlot getMenuSlot(int slotid) {
        return menuSlot.get(slotid);
    }

    public void renameSlot(int slotid, String title) {
        // Expects a registered slot; an unknown id gives null and a NullPointerException.
        ItemUtil.rename(menuSlot.get(slotid).guiItem,title);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public void setTitle(String title) {
        this.title = title;
        // A fresh, empty inventory replaces the old one; items show only after the next render,
        // and players already viewing keep the old inventory.
        this.inventory = Bukkit.createInventory(this,rows*9,title);
    }

    public int getRows() {
        return rows;
    }

    public int getSlots() {
        return rows*9;
    }

    public boolean removeSlot(int slot) {
        MenuSlot existingSlot = getMenuSlot(slot);
        if (existingSlot == null)
            return false;
        // Clears the drawn item before forgetting the slot; returns false and changes nothing for
        // an unregistered index.
        getInventory().setItem(slot,new ItemStack(Material.AIR));
        menuSlot.remove(slot);
        return true;
    }

    public Player getOwner() {
        return owner;
    }

    public void setOwner(Player owner) {
        this.owner = owner;
    }

    public void updateSlot(int id) {
        if (menuSlot.containsKey(id)) {
            // Unlike render(), this draws the slot whatever its slotType.
            getInventory().setItem(id,menuSlot.get(id).guiItem);
        }
    }

    public void openBack() {
        // Reopens the back menu for this menu's owner; does nothing when there is none.
        if (backGui != null)
            backGui.open(getOwner());
    }

    public void setBackGui(Gui backGui) {
        this.backGui = backGui;
    }

    public Gui getBackGui() {
        return backGui;
    }

    public InventoryType getInventoryType() {
        return inventoryType;
    }

    public void setGlobalcancel(boolean globalcancel) {
        this.globalcancel = globalcancel;
    }

    public boolean isGlobalcancel() {
        return globalcancel;
    }
}
