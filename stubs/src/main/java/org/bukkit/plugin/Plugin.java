// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;
import org.bukkit.Server;

public interface Plugin {
    Server getServer();
    File getDataFolder();
    Logger getLogger();
    PluginDescriptionFile getDescription();
    boolean isEnabled();
    void onEnable();
    void onDisable();
}
