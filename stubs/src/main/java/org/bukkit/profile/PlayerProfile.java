// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.profile;

import java.util.UUID;

public class PlayerProfile {
    final UUID uniqueId;
    final PlayerTextures textures = new PlayerTextures();

    public PlayerProfile(UUID uniqueId) { this.uniqueId = uniqueId; }
    public PlayerTextures getTextures() { return textures; }
}
