// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

/** One flat world: STONE below y = 64, AIR from 64 up, unless set otherwise; keepInventory is its gamerule. */
public class World {
    final String name;
    final Map<List<Integer>, Material> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final Map<ItemStack, Location> items = new LinkedHashMap<>();
    public boolean keepInventory;

    public World(String name) { this.name = name; }
    public String getName() { return name; }
    public Material getType(int x, int y, int z) { return blocks.getOrDefault(List.of(x, y, z), y < 64 ? Material.STONE : Material.AIR); }
    public void setType(int x, int y, int z, Material type) { blocks.put(List.of(x, y, z), type); }
    public void setType(Location at, Material type) { setType(at.getBlockX(), at.getBlockY(), at.getBlockZ(), type); }

    public Entity spawnEntity(Location at, EntityType type) {
        Entity entity = type == EntityType.ARMOR_STAND ? new ArmorStand(at.clone()) : new Entity(at.clone());
        entities.add(entity);
        return entity;
    }

    /**
     * Does nothing here, unlike Bukkit, which shows the particles.
     */
    public void spawnParticle(Particle particle, Location at, int count, double offsetX, double offsetY, double offsetZ, double extra) { }
    /**
     * Only records a copy; Bukkit spawns and returns an offset Item entity.
     */
    public void dropItemNaturally(Location at, ItemStack item) { items.put(item.clone(), at.clone()); }
}
