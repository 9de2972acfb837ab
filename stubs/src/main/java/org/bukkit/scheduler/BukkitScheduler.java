// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);
    BukkitTask runTask(Plugin plugin, Runnable task);
    void cancelTask(int taskId);
    void cancelTasks(Plugin plugin);
}
