// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub makes ItemMeta a class, while in Bukkit it is an interface, and its toString format is
 * the stub's own.
 */
public class ItemMeta implements Cloneable {
    String displayName;
    List<String> lore;

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }
    public String toString() { return (displayName == null ? "" : " \"" + displayName + "\"") + (lore == null ? "" : " " + lore); }

    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
