/*
 * Tests the grave plugin through console commands: alice dies at 10 64 5 with three diamonds and
 * two bread, leaving a chest with two text lines and a file under deaths. Each test follows one
 * part: countdown, menu, breaking, explosions, the respawn compass and restarts.
 */
package ifly.playergrave;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Location;
import org.bukkit.World;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GraveTest extends ServerTest {
    /**
     * look one tick after death: lifetime 500 has dropped to 499 seconds, 8m 19s.
     */
    static final String GRAVE = "CHEST\n  §b§lTime left §f§l8m 19s\n  §b§lPlayer: §f§lalice\n";
    String death;

    @BeforeEach
    void aliceDiesWithItems() throws Exception {
        start();
        // Empty when a grave is made; a death without one prints its message.
        death = run("give alice DIAMOND 3", "give alice BREAD 2", "die alice 10 64 5");
    }

    File[] graveFiles() {
        return file("PlayerGrave/deaths").listFiles();
    }

    @Test
    void enableWritesMessagesAndRegistersMetrics() throws Exception {
        String messages = read("PlayerGrave/messages.yml");
        assertTrue(messages.contains("# If enabled, you will be notified when new versions are available\nversion-notifier: true\n"), messages);
        assertTrue(messages.contains("debug: false\n"), messages);
        assertTrue(messages.contains("line2: '&b&lPlayer: &f&l{player}'"), messages);
        assertTrue(messages.contains("'&b&lTime left &f&l{h}h {m}m {s}s'"), messages);
        assertTrue(read("bStats/config.yml").contains("serverUuid: "));
    }

    @Test
    void deathWithItemsMakesGrave() throws Exception {
        assertEquals("", death);
        assertEquals(GRAVE, run("tick 1", "look 10 64 5"));
        String grave = Files.readString(graveFiles()[0].toPath());
        for (String line : new String[]{"owner: alice", "lifetime: 500", "x: 10", "y: 64", "world: world", "type: DIAMOND, amount: 3", "type: BREAD, amount: 2"})
            assertTrue(grave.contains(line), grave);
    }

    @Test
    void emptyInventoryMakesNoGraveAndSolidBlockMovesItUp() {
        // bob has no items, so no grave; carol dies at y 63.5, whose block 63 is stone, so her
        // chest goes up to 64.
        assertEquals("bob died\n", run("die bob 20 64 5"));
        assertEquals("AIR\n", run("look 20 64 5"));
        run("give carol DIAMOND", "die carol 30 63.5 5");
        assertEquals("STONE\n", run("look 30 63 5"));
        assertTrue(run("look 30 64 5").startsWith("CHEST\n"));
    }

    @Test
    void keepInventoryMakesNoGrave() {
        assertEquals("bob died\nAIR\n", run("gamerule keepInventory true", "give bob DIAMOND", "die bob 20 64 5", "look 20 64 5"));
    }

    @Test
    void countdownBreaksGraveAtZero() {
        assertEquals(GRAVE, run("tick 1", "look 10 64 5"));
        // After 440 seconds of 20 ticks, 499 becomes 59s; 59 more reach zero, dropping the items
        // and deleting the file.
        assertTrue(run("tick " + 20 * 440, "look 10 64 5").contains("Time left §f§l59s\n"));
        assertEquals("AIR\n  item DIAMOND x3\n  item BREAD x2\n", run("tick " + 20 * 59, "look 10 64 5"));
        assertEquals(0, graveFiles().length);
    }

    @Test
    void clickOpensGraveMenu() {
        assertEquals("cancelled: true\nopen: alice\n  0: DIAMOND x3\n  1: BREAD x2\n", run("click alice 10 64 5"));
    }

    @Test
    void closingEmptiedMenuRemovesGrave() {
        // Taking one of two stacks keeps the grave; emptying it removes chest and file, and
        // respawn then gives no compass.
        run("click alice 10 64 5", "take alice 0", "close alice");
        assertTrue(run("look 10 64 5").startsWith("CHEST\n"));
        run("click alice 10 64 5", "take alice 1", "close alice");
        assertEquals("AIR\n", run("look 10 64 5"));
        assertEquals(0, graveFiles().length);
        assertEquals("alice's inventory\n  0: DIAMOND x3\n  1: BREAD x2\n", run("respawn alice"));
    }

    @Test
    void breakingGraveDropsItems() {
        run("break alice 10 64 5");
        assertEquals("AIR\n  item DIAMOND x3\n  item BREAD x2\n", run("look 10 64 5"));
        assertEquals(0, graveFiles().length);
    }

    @Test
    void explosionsNearGraveAreCancelled() {
        // Radius-4 blasts 6 blocks from the grave are cancelled, 8 blocks away not; the nether
        // lookup must give null, though the stub's distance throws across worlds.
        assertEquals("cancelled: true\n", run("explode 16 64 5 4"));
        assertEquals("cancelled: false\n", run("explode 18 64 5 4"));
        assertNull(Main.getPlugin().getChest(new Location(new World("world_nether"), 10, 64, 5), 4));
    }

    @Test
    void respawnGivesCompassToGrave() {
        assertEquals("alice's inventory\n  0: COMPASS x1 lodestone=world 10.0,64.0,5.0\n", run("respawn alice"));
    }

    @Test
    void gravesComeBackAfterRestart() throws Exception {
        // Ticks 1, 21 and 41 each take a second, leaving 497; after the stop the chest stays
        // without its text lines.
        run("click alice 10 64 5", "take alice 0", "close alice", "tick 41");
        console.server.stop();
        assertEquals("CHEST\n", run("look 10 64 5"));
        Path grave = graveFiles()[0].toPath();
        String saved = Files.readString(grave);
        assertTrue(saved.contains("lifetime: 497") && !saved.contains("DIAMOND"), saved);
        // 3601 less the first tick is 3600 seconds, shown as 1h 0m 0s.
        Files.writeString(grave, saved.replace("lifetime: 497", "lifetime: 3601"));
        start();
        assertEquals("CHEST\n  §b§lTime left §f§l1h 0m 0s\n  §b§lPlayer: §f§lalice\n", run("tick 1", "look 10 64 5"));
        assertEquals("cancelled: true\nopen: alice\n  0: BREAD x2\n", run("click alice 10 64 5"));
    }

    @Test
    void editedDisplayLineShowsAfterRestart() throws Exception {
        console.server.stop();
        Path messages = file("PlayerGrave/messages.yml").toPath();
        Files.writeString(messages, Files.readString(messages).replace("'&b&lPlayer: &f&l{player}'", "'&aGrave of {player}'"));
        start();
        assertTrue(run("look 10 64 5").contains("  §aGrave of alice\n"));
    }
}
