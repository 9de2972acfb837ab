/*
 * Runs the library's parts inside a live test server: Gui and ListedGui menus answer click, drag
 * and paging commands, ChatAwait hands a player's next chat line to a waiting action, and the
 * update notifier queries a local SpigotApi server. Heads, version checks, config files and item
 * helpers are checked directly. Every test except the item one calls start() first, because the
 * library reads its plugin and config from the server.
 */
package com.galravia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galravia.gui.Gui;
import com.galravia.gui.InventoryType;
import com.galravia.gui.ListedGui;
import com.galravia.gui.MenuSlot;
import com.galravia.gui.SlotType;
import com.galravia.utils.ItemUtil;
import com.galravia.utils.chat.ChatAwait;
import com.galravia.utils.coreversion.VersionValidator;
import com.galravia.utils.file.FileChecker;
import com.galravia.utils.headcreator.HeadCache;
import com.galravia.utils.headcreator.HeadCreator;

import ifly.playergrave.ServerTest;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.stream.IntStream;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;

import standin.SpigotApi;

class LibaTest extends ServerTest {

    /**
     * One-row Gui whose slot 0 holds a diamond that counts clicks; the InventoryType given decides
     * whether drags and shift-clicks are blocked.
     */
    static class Menu extends Gui {
        int clicks;

        Menu(InventoryType inventoryType) {
            super("Menu", 1, inventoryType);
            addSlot(0, new MenuSlot(new ItemStack(Material.DIAMOND), SlotType.GUI, e -> clicks++));
        }

        @Override
        public void setInventoryItems() {
        }
    }

    /**
     * Two-row ListedGui over the numbers 1..size, five to a page, with every click cancelled.
     */
    static class Pages extends ListedGui {
        Pages(int size) {
            // A data block of 5 makes pages of five: 12 numbers give pages 0 to 2, and 10 give
            // exactly pages 0 and 1.
            super("Pages", 2, IntStream.rangeClosed(1, size).boxed().toList(), 5);
            setGlobalcancel(true);
        }

        @Override
        public void setInventoryItems() {
            // The buttons that buttons() reads at slots 10 and 16 come from this call, since
            // nothing below sets them.
            super.setInventoryItems();
            for (int i = 0; i < 5; i++) {
                // A stack's amount is its index plus one: page 1, slot 0 is index 5 with amount 6.
                // Past the end the slot is cleared, e.g. page 2, slot 2 is index 12 of 12.
                int index = getPage() * 5 + i;
                getInventory().setItem(i, index < getData().size() ? new ItemStack(Material.DIAMOND, index + 1) : null);
            }
        }

        String buttons() {
            return (getInventory().getItem(10) != null ? "previous " : "") + (getInventory().getItem(16) != null ? "next" : "");
        }
    }

    static class Settings extends FileChecker {
        Settings(File file) {
            super(file.getPath());
        }

        @Override
        public void addDefaults() {
            addParam("greeting", "&aHello", "Said to each player");
            addParam("count", 3, "How many");
            addParam("lines", List.of("&bone", "two"));
        }
    }

    <T extends Event & Cancellable> boolean cancelled(T event) {
        console.server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    @Test
    void menusRunSlotsCancelDragsAndChange() throws Exception {
        start();
        Player alice = console.server.join("alice");
        Menu menu = new Menu(InventoryType.GUI);
        // Opened through the player rather than menu.open, yet getOwner still returns alice.
        alice.openInventory(menu.getInventory());
        assertSame(alice, menu.getOwner());
        menu.render();
        run("take alice 0");
        assertEquals(1, menu.clicks);
        // A GUI-type menu cancels the drag and the shift-click at raw slot 12, which is in alice's
        // own inventory because one row has 9 slots.
        assertTrue(cancelled(new InventoryDragEvent(alice.getOpenInventory(), Set.of(4), new ItemStack(Material.BREAD))));
        assertTrue(cancelled(new InventoryClickEvent(alice.getOpenInventory(), 12, InventoryAction.MOVE_TO_OTHER_INVENTORY)));
        // Global cancel also cancels a click on empty slot 4.
        menu.setGlobalcancel(true);
        assertEquals("cancelled: true\n", run("take alice 4"));

        // An INVENTORY-type menu lets the same drag and shift-click through; its back menu is the
        // first one, which openBack reopens.
        Menu inventory = new Menu(InventoryType.INVENTORY);
        inventory.setBackGui(menu);
        inventory.open(alice);
        assertFalse(cancelled(new InventoryDragEvent(alice.getOpenInventory(), Set.of(4), new ItemStack(Material.BREAD))));
        assertFalse(cancelled(new InventoryClickEvent(alice.getOpenInventory(), 12, InventoryAction.MOVE_TO_OTHER_INVENTORY)));
        inventory.renameSlot(0, "Gem");
        inventory.updateSlot(0);
        assertEquals("Gem", inventory.getInventory().getItem(0).getItemMeta().getDisplayName());
        assertTrue(inventory.removeSlot(0));
        assertNull(inventory.getInventory().getItem(0));
        inventory.openBack();
        assertSame(menu.getInventory(), alice.getOpenInventory().getTopInventory());
    }

    @Test
    void listedGuiTurnsPages() throws Exception {
        start();
        // Page 0 shows only next; slot 16 goes to page 1 with both buttons, then to page 2, which
        // holds only 11 and 12; slot 10 goes back to page 1.
        Pages pages = new Pages(12);
        pages.open(console.server.join("alice"));
        assertEquals("next", pages.buttons());
        run("take alice 16");
        assertEquals("previous next", pages.buttons());
        assertEquals(6, pages.getInventory().getItem(0).getAmount());
        run("take alice 16");
        assertEquals("previous ", pages.buttons());
        assertNull(pages.getInventory().getItem(2));
        run("take alice 10");
        assertEquals(1, pages.getPage());
        assertNull(pages.getInventory().getItem(14));

        // 10 numbers fill exactly two pages, so page 1 is the last and has no next button.
        Pages exact = new Pages(10);
        exact.setPage(1);
        exact.render();
        assertEquals("previous ", exact.buttons());
    }

    @Test
    void listedGuiShowsDebugButtonInDebugMode() throws Exception {
        // Written before start() so debug mode is on when the library loads.
        file("PlayerGrave").mkdirs();
        Files.writeString(file("PlayerGrave/messages.yml").toPath(), "debug: true\n");
        start();
        Pages pages = new Pages(12);
        pages.open(console.server.join("alice"));
        List<String> lore = pages.getInventory().getItem(14).getItemMeta().getLore();
        // 2 rows make 18 slots, and 12 entries at 5 a page make 3 pages.
        assertEquals(List.of("§aRows 2", "§aSlots 18", "§aDataSize 12", "§aPage 0", "§aPageCount 3", "§aDataBlock 5"), lore);
    }

    @Test
    void chatAwaitTakesNextLineOnce() throws Exception {
        start();
        Player alice = console.server.join("alice");
        List<String> answers = new ArrayList<>();
        // Only alice's first line is cancelled and added, and only after a tick; bob's line and
        // her later one pass.
        ChatAwait.getInstance().registerAction(alice, answers::add);
        assertFalse(chat(console.server.join("bob"), "hi"));
        assertTrue(chat(alice, "answer"));
        run("tick 1");
        assertEquals(List.of("answer"), answers);
        assertFalse(chat(alice, "later"));
    }

    boolean chat(Player player, String message) throws InterruptedException {
        // Fired on a new thread and joined, so listeners run off the test thread, as asynchronous
        // chat does.
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        Thread thread = new Thread(() -> cancelled(event));
        thread.start();
        thread.join();
        return event.isCancelled();
    }

    @Test
    void updateNotifierTellsOperators() throws Exception {
        // Resource 1 reports 1.0 and resource 2 reports 2.0; the property points the library at
        // this server before start().
        SpigotApi api = new SpigotApi();
        api.versions.put("1", "1.0");
        api.versions.put("2", "2.0");
        System.setProperty("liba.spigot.api", api.getAddress());
        start();
        Liba.getLiba().registerVersionChecker(1);
        // 1.0 matches the running version, so an operator gets no message.
        assertEquals("", run("op alice", "give alice STONE"));
        Liba.getLiba().registerVersionChecker(2);
        // Only operators hear of 2.0, and with version-notifier off, not even they.
        assertEquals("[carol] §aA new version of PlayerGrave is available: §f2.0§a (you have §f1.0§a)\n", run("op carol", "give carol STONE"));
        assertEquals("", run("give bob STONE"));
        Liba.getLiba().getConfig().setParam("version-notifier", false);
        assertEquals("", run("op dave", "give dave STONE"));
        api.stop();
    }

    @Test
    void headsCarryTheSkinAndCacheCopies() throws Exception {
        start();
        String url = "http://textures.minecraft.net/texture/4d2f";
        // Base64 of a JSON whose textures.SKIN.url the head's profile should hold.
        String hash = Base64.getEncoder().encodeToString(("{\"textures\":{\"SKIN\":{\"url\":\"" + url + "\"}}}").getBytes());
        ItemStack head = HeadCache.getItem(hash);
        assertEquals(url, ((SkullMeta) head.getItemMeta()).getOwnerProfile().getTextures().getSkin().toString());
        ItemStack again = HeadCache.getItem(hash);
        // Each lookup gives a separate but similar stack.
        assertNotSame(head, again);
        assertTrue(head.isSimilar(again));
        ItemStack plain = new ItemStack(Material.PLAYER_HEAD);
        HeadCreator.setHeadTexture(plain, null);
        assertNull(((SkullMeta) plain.getItemMeta()).getOwnerProfile());
    }

    @Test
    void versionValidatorComparesNumberByNumber() throws Exception {
        start();
        // Parts compare as numbers: 1.9.4 is before 1.21 since 9 < 21. Passing for 1.21 but
        // failing for 1.21.2 puts the server version between them.
        assertTrue(VersionValidator.check("1.21", VersionValidator.EventTime.AFTER, Liba.getPlugin()));
        assertTrue(VersionValidator.check("1.9.4", VersionValidator.EventTime.AFTER, Liba.getPlugin()));
        assertFalse(VersionValidator.check("1.21.2", VersionValidator.EventTime.AFTER, Liba.getPlugin()));
    }

    @Test
    void fileCheckerWritesDefaultsAndKeepsValues() throws Exception {
        start();
        File file = file("Demo/settings.yml");
        file.getParentFile().mkdirs();
        // greeting already exists, so checkStorage keeps '&cHi' and adds only the missing keys,
        // each comment above its key.
        Files.writeString(file.toPath(), "greeting: '&cHi'\n");
        Settings settings = new Settings(file);
        settings.checkStorage();
        String text = Files.readString(file.toPath());
        assertTrue(text.contains("# Said to each player\ngreeting: '&cHi'\n# How many\ncount: 3\n"), text);
        // & codes come back as §, in each list line too; a key that is not a list gives null.
        assertEquals("§cHi", settings.getParam("greeting"));
        assertEquals(List.of("§bone", "two"), settings.getListParam("lines"));
        assertNull(settings.getListParam("count"));
        // A known key is saved to the file; an unknown one returns false.
        assertTrue(settings.setParam("count", 7));
        assertFalse(settings.setParam("missing", 1));
        assertTrue(Files.readString(file.toPath()).contains("count: 7"));
    }

    @Test
    void itemUtilNamesAndLore() {
        // Empty lore lines are dropped on create.
        ItemStack item = ItemUtil.create(new ItemStack(Material.DIAMOND), "Gem", "first", "", "second");
        assertEquals(List.of("first", "second"), item.getItemMeta().getLore());
        // rename returns the same item; after addLore its lore is only the new line.
        ItemUtil.addLore(ItemUtil.rename(item, "Stone"), "third");
        assertEquals("Stone", item.getItemMeta().getDisplayName());
        assertEquals(List.of("third"), item.getItemMeta().getLore());
        assertEquals("Player Head", ItemUtil.getMaterialName(Material.PLAYER_HEAD));
    }
}
