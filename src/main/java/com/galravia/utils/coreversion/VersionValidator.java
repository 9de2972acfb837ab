/*
 * Compares the server's Minecraft version with a wanted one, number by number from the left.
 */
package com.galravia.utils.coreversion;

import org.bukkit.plugin.Plugin;

public class VersionValidator {

    public enum EventTime {
        AFTER
    }

    /**
     * @return true when the server runs this Minecraft version or a later one
     */
    public static boolean check(String version, EventTime time, Plugin plugin) {
        // 1.21.1-R0.1-SNAPSHOT becomes the parts 1, 21 and 1.
        String[] running = plugin.getServer().getBukkitVersion().split("-")[0].split("\\.");
        String[] wanted = version.split("\\.");
        for (int i = 0; i < Math.max(running.length, wanted.length); i++) {
            // A missing part counts as 0, so 1.21 against 1.21.0 ties and passes.
            int have = i < running.length ? Integer.parseInt(running[i]) : 0;
            int need = i < wanted.length ? Integer.parseInt(wanted[i]) : 0;
            if (have != need)
                return have > need;
        }
        return true;
    }
}
