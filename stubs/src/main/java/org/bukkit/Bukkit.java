// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.profile.PlayerProfile;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    public static void setServer(Server server) { Bukkit.server = server; }
    public static Server getServer() { return server; }
    public static BukkitScheduler getScheduler() { return server.getScheduler(); }
    public static Inventory createInventory(InventoryHolder holder, int size, String title) { return new Inventory(holder, size, title); }
    public static World getWorld(String name) { return server.getWorld(name); }
    public static PlayerProfile createPlayerProfile(UUID uniqueId) { return new PlayerProfile(uniqueId); }
    public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
    /**
     * Always false in this stub, unlike Bukkit, which reports the server's online-mode setting.
     */
    public static boolean getOnlineMode() { return false; }
    public static String getVersion() { return "stand-in (MC: 1.21.1)"; }
    public static String getName() { return "Stand-in"; }
    public static String getBukkitVersion() { return server.getBukkitVersion(); }
}
