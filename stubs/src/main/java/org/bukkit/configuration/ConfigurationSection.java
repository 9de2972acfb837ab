// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import org.bukkit.inventory.ItemStack;

/** Values by path; a dotted path ("display.line1.1") goes through nested sections. */
public class ConfigurationSection {
    final Map<String, Object> map = new LinkedHashMap<>();

    /**
     * The deep flag is ignored and only this level's keys come back, unlike Bukkit, where true
     * also lists every nested path.
     */
    public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(map.keySet()); }

    public Object get(String path) {
        int dot = path.indexOf('.');
        if (dot < 0)
            return map.get(path);
        return map.get(path.substring(0, dot)) instanceof ConfigurationSection section ? section.get(path.substring(dot + 1)) : null;
    }

    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot >= 0) {
            ConfigurationSection section = getConfigurationSection(path.substring(0, dot));
            (section == null ? createSection(path.substring(0, dot)) : section).set(path.substring(dot + 1), value);
        } else if (value == null) {
            map.remove(path);
        } else {
            map.put(path, value);
        }
    }

    public ConfigurationSection createSection(String path) {
        ConfigurationSection section = new ConfigurationSection();
        set(path, section);
        return section;
    }

    public ConfigurationSection getConfigurationSection(String path) { return get(path) instanceof ConfigurationSection section ? section : null; }
    public boolean contains(String path) { return get(path) != null; }
    public boolean isSet(String path) { return contains(path); }
    public String getString(String path) { return get(path) == null ? null : get(path).toString(); }
    public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }
    public long getLong(String path) { return get(path) instanceof Number number ? number.longValue() : 0; }
    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean value ? value : def; }
    public ItemStack getItemStack(String path) { return get(path) instanceof ItemStack item ? item : null; }
}
