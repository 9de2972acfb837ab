/*
 * Stores graves as one YAML file per chest, in a deaths folder under the plugin data folder, each
 * named by the chest key. save writes the owner, lifetime, key, block coordinates, world name and
 * the menu's items. load rebuilds a DeathChest from each file, which places the chest block and
 * stands again and restarts the countdown from the stored lifetime. remove deletes the matching
 * file.
 */
package ifly.playergrave.storage;

import ifly.playergrave.Main;
import ifly.playergrave.chest.DeathChest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class DeathStorage {
    File dir;

    public DeathStorage(){
        this.dir= new File(Main.getPlugin().getDataFolder()+File.separator+"deaths");
        if (!dir.exists()){
            // The parent folders are created first so that mkdir on deaths can succeed.
            this.dir.getParentFile().mkdirs();
            this.dir.mkdir();
        }

    }

    public void remove(DeathChest chest){
        if (this.dir.listFiles()!=null) {
            for (File file : Objects.requireNonNull(this.dir.listFiles())) {
                // Matches key + .yml without regard to letter case.
                if (file.getName().equalsIgnoreCase(chest.getKey() + ".yml")) {
                    file.delete();
                }

            }
        }
    }

    public List<DeathChest> load(){
        List<DeathChest> deathChestList = new ArrayList<>();
        if (this.dir.listFiles()!=null) {
            for (File file : Objects.requireNonNull(this.dir.listFiles())) {

                YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
                String owner = config.getString("owner");
                long lifetime = config.getLong("lifetime");

                int x = config.getInt("location.x");
                int y = config.getInt("location.y");
                int z = config.getInt("location.z");
                World world = Bukkit.getWorld(config.getString("location.world"));
                // The coordinates were saved as block integers, so the rebuilt location is
                // block-aligned.
                Location location = new Location(world, x, y, z);

                ConfigurationSection itemssection = config.getConfigurationSection("items");
                List<ItemStack> itemStacks = new ArrayList<>();
                for (String itemkey : itemssection.getKeys(false)) {
                    ItemStack itemStack = itemssection.getItemStack(itemkey);
                    itemStacks.add(itemStack);
                }

                // The file name without extension is the chest key
                DeathChest chest = new DeathChest(owner, file.getName().split("\\.")[0], itemStacks, location);
                // The constructor starts at 500 seconds; the stored value replaces it right after.
                chest.setLifetime(lifetime);
                deathChestList.add(chest);
            }
        }
        return deathChestList;

    }

    public void save(DeathChest chest){
        File file= new File(this.dir.getAbsolutePath()+File.separator+chest.getKey()+".yml");
        if (!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                // Failure to create the file is rethrown unchecked to the caller.
                throw new RuntimeException(e);
            }
        }
        // The existing file is loaded, so top-level keys that are not set below keep their earlier
        // values.
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);


        config.set("owner",chest.getOwner());
        config.set("lifetime",chest.getLifetime());
        config.set("key",chest.getKey());

        ConfigurationSection locsection =config.createSection("location");
        locsection.set("x",chest.getDeathlocation().getBlockX());
        locsection.set("y",chest.getDeathlocation().getBlockY());
        locsection.set("z",chest.getDeathlocation().getBlockZ());
        locsection.set("world",chest.getDeathlocation().getWorld().getName());

        ConfigurationSection itemsection = config.createSection("items");
        // Items go under the string keys 0, 1, 2, and so on, taken from the menu's non-null
        // contents, so empty slots are not written.
        for (int i=0;i<chest.getDeathMenu().getItemStacks().size();i++){
            itemsection.set(i+"",chest.getDeathMenu().getItemStacks().get(i));
        }


        try {
            config.save(file);
        } catch (IOException e) {
            // Write failures are rethrown unchecked to the caller.
            throw new RuntimeException(e);
        }
    }

}
