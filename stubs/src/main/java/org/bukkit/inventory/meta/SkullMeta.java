// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.inventory.meta;

import org.bukkit.profile.PlayerProfile;

/**
 * This stub makes SkullMeta a class, while in Bukkit it is an interface.
 */
public class SkullMeta extends ItemMeta {
    PlayerProfile profile;

    public PlayerProfile getOwnerProfile() { return profile; }
    public void setOwnerProfile(PlayerProfile profile) { this.profile = profile; }
    public SkullMeta clone() { return (SkullMeta) super.clone(); }
    public String toString() { return super.toString() + (profile == null ? "" : " skin=" + profile.getTextures().getSkin()); }
}
