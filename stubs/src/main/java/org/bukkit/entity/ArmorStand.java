// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.entity;

import org.bukkit.Location;

/** Its looks are for a renderer, and there is none: only the name is kept. */
public class ArmorStand extends Entity {
    public ArmorStand(Location location) { super(location); }
    public void setVisible(boolean visible) { }
    public void setCustomNameVisible(boolean visible) { }
    public void setGravity(boolean gravity) { }
    public void setCollidable(boolean collidable) { }
    public void setMarker(boolean marker) { }
}
