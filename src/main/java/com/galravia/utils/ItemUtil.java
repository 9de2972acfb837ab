/*
 * Static helpers that set the display name and lore on an ItemStack in place and return that same
 * stack. One more helper turns a Material enum name into space-separated title-case words.
 */
package com.galravia.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUtil {

    public static ItemStack create(ItemStack itemStack, String title) {
        // Items without meta, such as air, pass through unchanged.
        ItemMeta meta = itemStack.getItemMeta();
        if (meta != null)
            meta.setDisplayName(title);

        itemStack.setItemMeta(meta);
        return itemStack;
    }

    public static ItemStack create(ItemStack itemStack,String title, String... lore) {
        // create returns the very stack it was given, so lore added to itemStack also lands on
        // item.
        ItemStack item = create(itemStack,title);
        addLore(itemStack, lore);
        return item;
    }

    public static ItemStack create(ItemStack itemStack, String title, List<String> lore) {
        ItemStack item = create(itemStack,title);
        addLore(itemStack,lore);
        return item;
    }

    public static ItemStack rename(ItemStack itemStack,String name) {
        ItemMeta meta = itemStack.getItemMeta();
        if (meta != null)
            meta.setDisplayName(name);
        itemStack.setItemMeta(meta);
        return itemStack;
    }

    public static ItemStack addLore(ItemStack itemStack, String... lore) {
        ItemMeta meta = itemStack.getItemMeta();
        if (meta != null) {
            // Empty-string lines are dropped, e.g. ("a", "", "b") gives [a, b]; the lore is
            // replaced, not appended, and no arguments leave it as is.
            if (lore.length > 0) {
                List<String> lores = new ArrayList<>();
                Arrays.stream(lore).forEach(e-> {
                    if (!Objects.equals(e, ""))
                        lores.add(e);
                });
                meta.setLore(lores);
                itemStack.setItemMeta(meta);
            }
        }
        return itemStack;
    }

    public static ItemStack addLore(ItemStack itemStack, List<String> lore) {
        ItemMeta meta = itemStack.getItemMeta();
        if (meta != null) {
            // An empty list leaves the existing lore in place; otherwise the lore is replaced.
            if (!lore.isEmpty()) {
                meta.setLore(lore);
                itemStack.setItemMeta(meta);
            }
        }
        return itemStack;
    }

    public static String getMaterialName(Material material) {
        // DIAMOND_SWORD becomes "diamond sword", then each word is capitalised to "Diamond Sword".
        String formattedName = material.name().toLowerCase().replace("_", " ");
        return Arrays.stream(formattedName.split(" "))
                .map(word -> word.substring(0, 1).toUpperCase() + word.substring(1))
                .collect(Collectors.joining(" "));
    }
}
