// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.inventory.meta.CompassMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
    final Material type;
    int amount;
    ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }
    public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }

    public ItemMeta getItemMeta() {
        if (meta != null)
            return meta.clone();
        return type == Material.PLAYER_HEAD ? new SkullMeta() : type == Material.COMPASS ? new CompassMeta() : type.isAir() ? null : new ItemMeta();
    }

    public boolean setItemMeta(ItemMeta meta) { this.meta = meta == null ? null : meta.clone(); return true; }
    public boolean isSimilar(ItemStack other) { return other != null && other.type == type && String.valueOf(getItemMeta()).equals(String.valueOf(other.getItemMeta())); }
    public String toString() { return type + " x" + amount + Objects.toString(getItemMeta(), ""); }

    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.setItemMeta(meta);
        return copy;
    }

    /** As Bukkit writes an item to YAML: a map marked with "==". */
    public Map<String, Object> serialize() {
        // Only type, amount, name and lore are written, flat; Bukkit nests the whole meta,
        // enchantments too, under a meta key.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("==", "org.bukkit.inventory.ItemStack");
        map.put("type", type.name());
        map.put("amount", amount);
        ItemMeta m = getItemMeta();
        if (m != null && m.getDisplayName() != null)
            map.put("name", m.getDisplayName());
        if (m != null && m.getLore() != null)
            map.put("lore", m.getLore());
        return map;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<?, ?> map) {
        // A map without amount throws here, while Bukkit defaults the amount to 1.
        ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")), ((Number) map.get("amount")).intValue());
        ItemMeta m = item.getItemMeta();
        m.setDisplayName((String) map.get("name"));
        m.setLore((List<String>) map.get("lore"));
        item.setItemMeta(m);
        return item;
    }
}
