// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.profile;

import java.net.URL;

public class PlayerTextures {
    URL skin;

    public URL getSkin() { return skin; }
    public void setSkin(URL skin) { this.skin = skin; }
}
