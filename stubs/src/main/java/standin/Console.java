// Stand-in for the Minecraft server's console (stubs/): loads the plug-in jars in plugins/, then reads one
// command a line from standard input and prints what a player would see. There is no game, client or renderer.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Console {
    static final String USAGE = "Commands: give NAME MATERIAL [AMOUNT] | die NAME X Y Z | respawn NAME | click NAME X Y Z | take NAME SLOT"
            + " | close NAME | break NAME X Y Z | explode X Y Z RADIUS | tick N | look X Y Z | op NAME | gamerule keepInventory true|false | stop";
    public final Server server;
    final World world;
    final PrintStream out;

    public Console(File root, PrintStream out) {
        this.server = new Server(root, out);
        this.world = server.getWorld("world");
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
        Console console = new Console(new File("."), System.out);
        console.server.loadPlugins();
        console.server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); )
            console.run(line);
        console.server.stop();
    }

    public void run(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                // Items go straight into the inventory, and whatever does not fit is discarded
                // rather than dropped at the player's feet as the game's give command does.
                case "give" -> server.join(a[1]).getInventory().addItem(new ItemStack(Material.valueOf(a[2].toUpperCase()), a.length > 3 ? Integer.parseInt(a[3]) : 1));
                case "die" -> die(server.join(a[1]), at(a, 2));
                case "respawn" -> {
                    Player player = call(new PlayerRespawnEvent(server.join(a[1]), PlayerRespawnEvent.RespawnReason.DEATH)).getPlayer();
                    show(player.getName() + "'s inventory", player.getInventory());
                }
                case "click" -> {
                    Player player = server.join(a[1]);
                    out.println("cancelled: " + call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, at(a, 2).getBlock())).isCancelled());
                    if (player.getOpenInventory() != null)
                        show("open: " + player.getOpenInventory().getTopInventory().getTitle(), player.getOpenInventory().getTopInventory());
                }
                case "take" -> take(server.join(a[1]), Integer.parseInt(a[2]));
                case "close" -> server.join(a[1]).closeInventory();
                case "break" -> {
                    Block block = at(a, 2).getBlock();
                    boolean cancelled = call(new BlockBreakEvent(block, server.join(a[1]))).isCancelled();
                    // An allowed break only turns the block to air, and nothing drops, where a
                    // server normally drops the block's items.
                    if (!cancelled)
                        block.setType(Material.AIR);
                    out.println("cancelled: " + cancelled);
                }
                case "explode" -> {
                    Entity tnt = world.spawnEntity(at(a, 1), EntityType.TNT);
                    // Nothing explodes even when the event is not cancelled, and the TNT is
                    // removed either way, unlike a server, where an uncancelled prime goes on to
                    // the explosion.
                    out.println("cancelled: " + call(new ExplosionPrimeEvent(tnt, Float.parseFloat(a[4]))).isCancelled());
                    tnt.remove();
                }
                case "tick" -> server.tick(Integer.parseInt(a[1]));
                case "look" -> look(at(a, 1));
                case "op" -> server.ops.add(a[1]);
                case "gamerule" -> {
                    if (!a[1].equals("keepInventory"))
                        throw new IllegalArgumentException(a[1]);
                    // Boolean.parseBoolean is lenient, so any value but true, in any case, sets it
                    // false instead of being rejected as the game's gamerule command would.
                    world.keepInventory = Boolean.parseBoolean(a[2]);
                }
                default -> out.println(USAGE);
            }
        } catch (RuntimeException e) {
            // Any runtime error, such as a missing argument, a bad number or an unknown material,
            // prints only the usage line rather than the error itself.
            out.println(USAGE);
        }
    }

    <T extends Event> T call(T event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    Location at(String[] a, int from) {
        return new Location(world, Double.parseDouble(a[from]), Double.parseDouble(a[from + 1]), Double.parseDouble(a[from + 2]));
    }

    void die(Player player, Location at) {
        player.teleport(at);
        List<ItemStack> drops = new ArrayList<>(world.keepInventory ? List.of() : Arrays.stream(player.getInventory().getContents()).filter(Objects::nonNull).toList());
        PlayerDeathEvent event = call(new PlayerDeathEvent(player, drops, player.getName() + " died", world.keepInventory));
        event.getDrops().forEach(item -> world.dropItemNaturally(at, item));
        if (!event.getKeepInventory())
            player.getInventory().clear();
        player.setLastDeathLocation(at.getBlock().getLocation());
        if (event.getDeathMessage() != null)
            out.println(event.getDeathMessage());
    }

    void take(Player player, int slot) {
        InventoryView view = player.getOpenInventory();
        ItemStack item = view.getTopInventory().getItem(slot);
        boolean cancelled = call(new InventoryClickEvent(view, slot, InventoryAction.MOVE_TO_OTHER_INVENTORY)).isCancelled();
        if (!cancelled && item != null)
            view.getTopInventory().setItem(slot, player.getInventory().addItem(item).get(0));
        out.println("cancelled: " + cancelled);
    }

    void look(Location at) {
        out.println(at.getBlock().getType());
        world.entities.stream().filter(entity -> entity.getCustomName() != null && entity.getLocation().distance(at) <= 2)
                .sorted(Comparator.comparingDouble(entity -> -entity.getLocation().getY()))
                .forEach(entity -> out.println("  " + entity.getCustomName()));
        world.items.forEach((item, where) -> {
            if (where.distance(at) <= 2)
                out.println("  item " + item);
        });
    }

    void show(String title, Inventory inventory) {
        out.println(title);
        for (int i = 0; i < inventory.getSize(); i++)
            if (inventory.getItem(i) != null)
                out.println("  " + i + ": " + inventory.getItem(i));
    }
}
