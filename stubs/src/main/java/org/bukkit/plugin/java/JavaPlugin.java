// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    PluginDescriptionFile description;
    File dataFolder;
    Logger logger;
    boolean enabled;

    /** The host hands each loaded plug-in its plugin.yml and data folder. */
    public void init(PluginDescriptionFile description, File dataFolder) {
        this.description = description;
        this.dataFolder = dataFolder;
        this.logger = Logger.getLogger(description.getName());
    }

    /**
     * This reads the global Bukkit server, whereas Bukkit's JavaPlugin returns the server handed
     * to the plug-in when it was loaded.
     */
    public Server getServer() { return Bukkit.getServer(); }
    public File getDataFolder() { return dataFolder; }
    public Logger getLogger() { return logger; }
    public PluginDescriptionFile getDescription() { return description; }
    public boolean isEnabled() { return enabled; }
    public void onEnable() { }
    public void onDisable() { }

    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled)
            return;
        this.enabled = enabled;
        if (enabled) onEnable(); else onDisable();
    }
}
