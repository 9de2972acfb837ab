// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit;

import java.util.Objects;
import org.bukkit.block.Block;

public class Location {
    final World world;
    double x, y, z;

    public Location(World world, double x, double y, double z) { this.world = world; this.x = x; this.y = y; this.z = z; }
    public World getWorld() { return world; }
    public Block getBlock() { return new Block(world, getBlockX(), getBlockY(), getBlockZ()); }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockY() { return (int) Math.floor(y); }
    public int getBlockZ() { return (int) Math.floor(z); }
    public double getY() { return y; }
    public Location add(double x, double y, double z) { this.x += x; this.y += y; this.z += z; return this; }
    public Location clone() { return new Location(world, x, y, z); }
    public double distance(Location o) {
        if (o.world != world)
            throw new IllegalArgumentException("Cannot measure distance between " + world.getName() + " and " + o.world.getName());
        return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
    }
    public boolean equals(Object o) { return o instanceof Location l && world == l.world && x == l.x && y == l.y && z == l.z; }
    public int hashCode() { return Objects.hash(world, x, y, z); }
    /**
     * Prints "name x,y,z"; Bukkit's toString gives a Location{world=...} form with pitch and yaw.
     */
    public String toString() { return world.getName() + " " + x + "," + y + "," + z; }
}
