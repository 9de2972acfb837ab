// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

/** Keeps copies of the items put in; the items it hands out are its own, as Bukkit's mirrors are. */
public class Inventory {
    final InventoryHolder holder;
    final ItemStack[] items;
    final String title;

    public Inventory(InventoryHolder holder, int size, String title) { this.holder = holder; this.items = new ItemStack[size]; this.title = title; }
    public InventoryHolder getHolder() { return holder; }
    public String getTitle() { return title; }
    public int getSize() { return items.length; }
    public ItemStack[] getContents() { return items.clone(); }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item == null || item.getType().isAir() ? null : item.clone(); }
    public void clear() { Arrays.fill(items, null); }

    /** Fills similar stacks first, then empty slots; returns what did not fit, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < add.length; n++) {
            int amount = add[n].getAmount(), max = add[n].getType().getMaxStackSize();
            for (int pass = 0; pass < 2; pass++) {
                for (int i = 0; i < items.length && amount > 0; i++) {
                    if (pass == 0 && items[i] != null && items[i].isSimilar(add[n]) || pass == 1 && items[i] == null) {
                        if (items[i] == null) {
                            items[i] = add[n].clone();
                            items[i].setAmount(0);
                        }
                        int moved = Math.min(amount, max - items[i].getAmount());
                        items[i].setAmount(items[i].getAmount() + moved);
                        amount -= moved;
                    }
                }
            }
            if (amount > 0) {
                ItemStack rest = add[n].clone();
                rest.setAmount(amount);
                left.put(n, rest);
            }
        }
        return left;
    }
}
