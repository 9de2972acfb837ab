// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

public class Player extends HumanEntity {
    Location lastDeathLocation;

    public Player(String name, Location location) { super(name, location); }
    public boolean isOp() { return Bukkit.getServer().ops.contains(name); }
    public void sendMessage(String message) { Bukkit.getServer().print("[" + name + "] " + message); }
    public Location getLastDeathLocation() { return lastDeathLocation == null ? null : lastDeathLocation.clone(); }
    public void setLastDeathLocation(Location location) { lastDeathLocation = location; }

    /** A permission that a loaded plugin.yml declares follows its default; any other is held by operators only. */
    public boolean hasPermission(String permission) {
        for (JavaPlugin plugin : Bukkit.getServer().getPluginManager().plugins) {
            String def = plugin.getDescription().getPermissionDefault(permission);
            if (def != null)
                return def.equals("true") || def.equals(isOp() ? "op" : "not op");
        }
        return isOp();
    }
}
