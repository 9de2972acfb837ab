// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.scheduler;

public interface BukkitTask {
    int getTaskId();
}
