// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.inventory.meta;

import org.bukkit.Location;

public class CompassMeta extends ItemMeta {
    Location lodestone;
    boolean lodestoneTracked;

    public Location getLodestone() { return lodestone == null ? null : lodestone.clone(); }
    public void setLodestone(Location lodestone) { this.lodestone = lodestone == null ? null : lodestone.clone(); }
    public void setLodestoneTracked(boolean tracked) { lodestoneTracked = tracked; }
    public CompassMeta clone() { return (CompassMeta) super.clone(); }
    /**
     * Tracked is left out, so isSimilar ignores it, unlike Bukkit.
     */
    public String toString() { return super.toString() + (lodestone == null ? "" : " lodestone=" + lodestone); }
}
