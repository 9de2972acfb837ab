/*
 * Plugin entry point that, on enable, wires up the messages, the Liba helper with metrics, the
 * death-chest storage and the death listener, and keeps the loaded chests in one list for lookups
 * and shutdown. On disable it cancels this plugin's tasks, removes each chest's two armor stands
 * and saves every chest.
 */
package ifly.playergrave;

import com.galravia.Liba;

import ifly.playergrave.chest.DeathChest;
import ifly.playergrave.listeners.DeathListener;
import ifly.playergrave.storage.DeathStorage;
import ifly.playergrave.storage.Messages;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Главный Класс плагина PlayerGrave
 * Отвечает за:
 * Хранение основных данных
 * Точка входа и выхода
 */

public final class Main extends JavaPlugin {
    static Main plugin;
    List<DeathChest> deathChestList;
    DeathStorage deathStorage;
    Messages messages;

    public static Main getPlugin() {
        return plugin;
    }
    @Override
    public void onEnable() {
        // This is set first so that code calling getPlugin during the rest of startup gets this
        // instance.
        plugin = this;

        messages = new Messages(getDataFolder() + File.separator + "messages.yml");
        Liba liba = new Liba(this, messages);

        liba.registerMetrics(24671);

        deathStorage = new DeathStorage();
        deathChestList = deathStorage.load();
        getServer().getPluginManager().registerEvents(new DeathListener(), this);
    }

    @Override
    public void onDisable() {
        Bukkit.getScheduler().cancelTasks(getPlugin());
        for (DeathChest deathChest : deathChestList) {
            deathChest.getArmorStand().remove();
            deathChest.getDatestand().remove();

            getDeathStorage().save(deathChest);
        }
    }

    public DeathChest getChest(Location location){
        for (DeathChest deathChest : deathChestList){
            // Location.equals compares the world, the coordinates, the yaw and the pitch, and the
            // first match is returned.
            if (location.equals(deathChest.getDeathlocation())){
                return deathChest;
            }
        }
       return null;
    }
    public DeathChest getChest(Location location, int radius){
        for (DeathChest deathChest : deathChestList){
            // The world check comes first because Location.distance throws when the worlds differ.
            // The first chest within radius blocks is returned, which is not always the nearest
            // one.
            if (deathChest.getDeathlocation().getWorld() == location.getWorld() && deathChest.getDeathlocation().distance(location) <= radius){
                return deathChest;
            }
        }
       return null;
    }

    public List<DeathChest> getDeathChestList() {
        return deathChestList;
    }

    public DeathStorage getDeathStorage() {
        return deathStorage;
    }

    public Messages getMessages() {
        return messages;
    }
}
