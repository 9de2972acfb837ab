/*
 * Sets up this library for a host plugin. The constructor stores itself and the plugin in static
 * fields so other classes can reach them, and adds two config params with defaults. It then checks
 * storage, reads the debug flag into Debug and registers the inventory listener that drives every
 * Gui. After construction, callers can attach a version checker listener or bStats metrics.
 */
package com.galravia;

import com.galravia.gui.listeners.InventoryListener;
import com.galravia.utils.Debug;
import com.galravia.utils.file.FileChecker;
import com.galravia.version.VersionChecker;
import com.galravia.version.VersionListener;
import org.bstats.bukkit.Metrics;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class Liba {

    private static Plugin plugin;
    private static Liba liba;

    FileChecker config;

    public Liba(Plugin plugin, FileChecker fileChecker) {
        // Both static fields are overwritten on each construction, so getLiba and getPlugin return
        // whatever was constructed last.
        liba = this;
        setPlugin(plugin);
        this.config = fileChecker;
        config.addParam("version-notifier",true,"If enabled, you will be notified when new versions are available");
        config.addParam("debug",false,"Need for testing plugin, do not use on production ");

        config.checkStorage();
        // The cast expects the stored debug value to be a Boolean; any other type throws
        // ClassCastException here.
        Debug.setDebug((Boolean) config.getParam("debug"));

        getPlugin().getServer().getPluginManager().registerEvents(new InventoryListener(),plugin);
    }


    public VersionChecker registerVersionChecker(int spigotversion) {
        VersionChecker checker = new VersionChecker(spigotversion);
        // The checker is registered as a listener and also returned, so the caller and the
        // listener share one instance.
        plugin.getServer().getPluginManager().registerEvents(new VersionListener(checker),plugin);
        return checker;
    }

    /**
     * Register Bstats metrics
     * @param serverid Plugin Server ID
     * @return Metrics
     */
    public Metrics registerMetrics(int serverid) {
        // Throws ClassCastException if the plugin passed to the constructor is not a JavaPlugin.
        return new Metrics((JavaPlugin) plugin,serverid);
    }

    public static Plugin getPlugin() {
        return plugin;
    }

    public static void setPlugin(Plugin plugin) {
        Liba.plugin = plugin;
    }

    public static Liba getLiba() {
        return liba;
    }

    public FileChecker getConfig() {
        return config;
    }
}
