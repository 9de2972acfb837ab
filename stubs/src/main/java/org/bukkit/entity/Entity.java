// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {
    Location location;
    String customName;

    public Entity(Location location) { this.location = location; }
    public Location getLocation() { return location.clone(); }
    /**
     * Always returns true here; Bukkit returns false when teleporting fails.
     */
    public boolean teleport(Location to) { location = to.clone(); return true; }
    public void remove() { location.getWorld().entities.remove(this); }
    public void setCustomName(String name) { customName = name; }
    public String getCustomName() { return customName; }
}
