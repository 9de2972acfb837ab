/*
 * Fetches the latest version of a SpigotMC resource once, while constructing, and compares it with
 * the running plugin's version for an update notice.
 */
package com.galravia.version;

import com.galravia.Liba;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

public class VersionChecker {
    int spigotversion;
    String version;
    String latestVersion;

    /**
     * Asks SpigotMC for the latest version of the resource
     * @param spigotversion SpigotMC resource id
     */
    public VersionChecker(int spigotversion) {
        this.spigotversion = spigotversion;
        this.version = Liba.getPlugin().getDescription().getVersion();
        String api = System.getProperty("liba.spigot.api", "https://api.spigotmc.org/legacy/update.php");
        // This request blocks the calling thread until the whole reply is read.
        try (InputStream in = URI.create(api + "?resource=" + spigotversion).toURL().openStream()) {
            latestVersion = new String(in.readAllBytes()).trim();
        } catch (IOException e) {
            // latestVersion then stays null, so isNeedsUpdate returns false.
            Liba.getPlugin().getLogger().warning("Could not check for updates: " + e);
        }
    }

    public boolean isNeedsUpdate() {
        // Any difference counts, an older remote version included.
        return latestVersion != null && !latestVersion.equals(version);
    }

    public String getMessage() {
        return "§aA new version of " + Liba.getPlugin().getDescription().getName() + " is available: §f" + latestVersion + "§a (you have §f" + version + "§a)";
    }
}
