// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.comments.CommentType;
import org.yaml.snakeyaml.nodes.MappingNode;
import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.nodes.NodeTuple;
import org.yaml.snakeyaml.nodes.ScalarNode;

/** A YAML file read and written with SnakeYAML, keeping the comments above each key. */
public class YamlConfiguration extends ConfigurationSection {
    final Map<String, List<String>> comments = new HashMap<>();
    final ConfigurationSection defaults = new ConfigurationSection();
    final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (!file.exists())
            return config;
        try {
            String text = Files.readString(file.toPath());
            LoaderOptions loaderOptions = new LoaderOptions();
            loaderOptions.setProcessComments(true);
            config.readComments("", new Yaml(loaderOptions).compose(new StringReader(text)));
            if (new Yaml().load(text) instanceof Map<?, ?> map)
                read(config, map);
        } catch (Exception e) {
            Logger.getLogger("Server").log(Level.SEVERE, "Cannot load " + file, e);
        }
        return config;
    }

    static void read(ConfigurationSection section, Map<?, ?> map) {
        map.forEach((key, value) -> {
            // Any map with a == key becomes an ItemStack whatever class it names, whereas Bukkit
            // builds the class that == names.
            if (value instanceof Map<?, ?> child && !child.containsKey("=="))
                read(section.createSection(key.toString()), child);
            else
                section.set(key.toString(), value instanceof Map<?, ?> item ? ItemStack.deserialize(item) : value);
        });
    }

    void readComments(String path, Node node) {
        if (node instanceof MappingNode mapping) {
            for (NodeTuple tuple : mapping.getValue()) {
                String key = path + ((ScalarNode) tuple.getKeyNode()).getValue();
                if (tuple.getKeyNode().getBlockComments() != null)
                    comments.put(key, tuple.getKeyNode().getBlockComments().stream().filter(c -> c.getCommentType() == CommentType.BLOCK).map(c -> c.getValue().replaceFirst("^ ", "")).toList());
                readComments(key + ".", tuple.getValueNode());
            }
        }
    }

    public List<String> getComments(String path) { return comments.getOrDefault(path, List.of()); }
    public void setComments(String path, List<String> lines) { comments.put(path, lines); }
    /**
     * Defaults are never read by get or contains here, only copied into missing top-level keys at
     * save when copyDefaults is on; Bukkit's get falls back to a default for any unset path.
     */
    public void addDefault(String path, Object value) { defaults.set(path, value); }
    public YamlConfigurationOptions options() { return options; }

    public void save(File file) throws IOException {
        StringBuilder out = new StringBuilder();
        if (options.header != null)
            out.append(("\n" + options.header).replace("\n", "\n# ").substring(1)).append("\n\n");
        if (options.copyDefaults)
            defaults.getKeys(false).stream().filter(key -> !contains(key)).forEach(key -> set(key, defaults.get(key)));
        DumperOptions flow = new DumperOptions();
        // Lists and maps come out inline in flow style, while Bukkit writes them in block style.
        flow.setDefaultFlowStyle(DumperOptions.FlowStyle.FLOW);
        flow.setWidth(Integer.MAX_VALUE);
        write(out, new Yaml(flow), this, "", "");
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(file.toPath(), out);
    }

    void write(StringBuilder out, Yaml yaml, ConfigurationSection section, String path, String indent) {
        for (String key : section.getKeys(false)) {
            for (String line : getComments(path + key))
                out.append(indent).append("# ").append(line).append('\n');
            Object value = section.get(key);
            if (value instanceof ConfigurationSection child) {
                out.append(indent).append(key).append(child.getKeys(false).isEmpty() ? ": {}\n" : ":\n");
                write(out, yaml, child, path + key + ".", indent + "  ");
            } else {
                out.append(indent).append(key).append(": ").append(yaml.dump(value instanceof ItemStack item ? item.serialize() : value).trim()).append('\n');
            }
        }
    }
}
