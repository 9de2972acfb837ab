// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    final Map<String, Object> yaml;

    public PluginDescriptionFile(InputStream in) { yaml = new Yaml().load(in); }
    public String getName() { return (String) yaml.get("name"); }
    public String getVersion() { return String.valueOf(yaml.get("version")); }
    public String getMain() { return (String) yaml.get("main"); }

    /** The default of a permission this file declares ("op" when it names none), or null. */
    public String getPermissionDefault(String permission) {
        if (yaml.get("permissions") instanceof Map<?, ?> permissions && permissions.get(permission) instanceof Map<?, ?> declared)
            return declared.get("default") == null ? "op" : declared.get("default").toString();
        return null;
    }
}
