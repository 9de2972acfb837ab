// Stand-in for the Bukkit API (stubs/): not the real org.bukkit. It is the host too: it loads the plug-ins
// from plugins/, keeps one world and its players, and runs the scheduler one tick at a time.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Unlike a real server, which ticks by itself about twenty times a second, time here moves only
 * when tick is called, and the server is its own scheduler.
 */
public class Server implements BukkitScheduler {
    final File root;
    final PrintStream out;
    final World world = new World("world");
    final Map<String, Player> players = new LinkedHashMap<>();
    public final Set<String> ops = new HashSet<>();
    final PluginManager pluginManager = new PluginManager();
    final List<Task> tasks = new ArrayList<>();
    int lastTaskId;
    long currentTick;

    public Server(File root, PrintStream out) { this.root = root; this.out = out; Bukkit.setServer(this); }
    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return this; }
    public Collection<Player> getOnlinePlayers() { return players.values(); }
    /**
     * A fixed string in this stub; Bukkit reports the version of the server actually running.
     */
    public String getBukkitVersion() { return "1.21.1-R0.1-SNAPSHOT"; }
    /**
     * Only the one world named world exists here, so any other name gives null; Bukkit looks the
     * name up among all loaded worlds.
     */
    public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
    public void print(String line) { out.println(line); }

    /** The player of that name, who joins on first use. */
    public Player join(String name) {
        Player player = players.get(name);
        if (player == null) {
            players.put(name, player = new Player(name, new Location(world, 0.5, 64, 0.5)));
            pluginManager.callEvent(new PlayerJoinEvent(player));
        }
        return player;
    }

    public void loadPlugins() throws Exception {
        File[] jars = new File(root, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars)
            load(new URLClassLoader(new URL[]{jar.toURI().toURL()}, getClass().getClassLoader()));
    }

    /** Reads plugin.yml through the loader, creates its main class and gives it plugins/NAME as data folder. */
    public JavaPlugin load(ClassLoader loader) throws Exception {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(root, "plugins" + File.separator + description.getName()));
        pluginManager.plugins.add(plugin);
        return plugin;
    }

    public void start() { pluginManager.plugins.forEach(plugin -> plugin.setEnabled(true)); }

    public void stop() {
        for (int i = pluginManager.plugins.size() - 1; i >= 0; i--) {
            pluginManager.plugins.get(i).setEnabled(false);
            cancelTasks(pluginManager.plugins.get(i));
        }
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            List<Task> due;
            synchronized (this) { due = tasks.stream().filter(task -> task.next <= currentTick).toList(); }
            for (Task task : due) {
                synchronized (this) {
                    if (!tasks.contains(task)) continue;
                    if (task.period > 0) task.next += task.period; else tasks.remove(task);
                }
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    Logger.getLogger("Server").log(Level.WARNING, "Task #" + task.id + " generated an exception", e);
                }
            }
        }
    }

    public synchronized int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(++lastTaskId, plugin, task, currentTick + Math.max(1, delay), period));
        return lastTaskId;
    }

    public synchronized BukkitTask runTask(Plugin plugin, Runnable task) {
        Task t = new Task(++lastTaskId, plugin, task, currentTick + 1, 0);
        tasks.add(t);
        return t;
    }

    public synchronized void cancelTask(int taskId) { tasks.removeIf(task -> task.id == taskId); }
    public synchronized void cancelTasks(Plugin plugin) { tasks.removeIf(task -> task.plugin == plugin); }

    static class Task implements BukkitTask {
        final int id;
        final Plugin plugin;
        final Runnable runnable;
        long next;
        final long period;

        Task(int id, Plugin plugin, Runnable runnable, long next, long period) { this.id = id; this.plugin = plugin; this.runnable = runnable; this.next = next; this.period = period; }
        public int getTaskId() { return id; }
    }
}
