/*
 * Bukkit event handlers that create graves on death and route later interactions to them. On a
 * death with items, the playergrave.use permission and no keep-inventory, a DeathChest is built,
 * added to the plugin's chest list and saved, and the normal drops are cleared. Later,
 * right-clicks open its menu. Closing an emptied menu or breaking the block removes the grave.
 * Explosions primed near a grave are cancelled. A player who respawns after death, and whose last
 * death location finds a chest, receives a compass pointing at it.
 */
package ifly.playergrave.listeners;

import ifly.playergrave.Main;
import ifly.playergrave.chest.DeathChest;
import ifly.playergrave.menu.DeathMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.CompassMeta;

public class DeathListener implements Listener {

    @EventHandler
    public void death(PlayerDeathEvent e){
        // Block-aligned copy of the death position, so the chest sits on whole coordinates.
        Location deathlocation = e.getEntity().getLocation().getBlock().getLocation();
        if (e.getEntity() instanceof Player){
            Player player = e.getEntity();
            if (player.hasPermission("playergrave.use") && !e.getKeepInventory()){
                PlayerInventory pi = player.getInventory();

                List<ItemStack> itemStacks =new ArrayList<>(Arrays.asList(pi.getContents()));
                // Skipped when every slot is empty, so no empty grave is made.
                if (!itemStacks.stream().filter(Objects::nonNull).toList().isEmpty()) {
                    // If the player died inside a solid block, the chest goes one block higher;
                    // add changes deathlocation in place.
                    if (deathlocation.getBlock().getType().isBlock() && !deathlocation.getBlock().getType().isAir()) {
                        deathlocation = deathlocation.add(0, 1.0d, 0);
                    }

                    DeathChest chest = new DeathChest(player.getName(), UUID.randomUUID().toString(), itemStacks, deathlocation);
                    Main.getPlugin().getDeathChestList().add(chest);
                    Main.getPlugin().getDeathStorage().save(chest);

                    // With the drops cleared, the items exist only in the grave; the death message
                    // is also suppressed.
                    e.getDrops().clear();
                    e.setDeathMessage(null);
                }

            }
        }

    }

    @EventHandler
    public void explosion(ExplosionPrimeEvent e){

        // The integer cast truncates the radius before adding 3, so a radius of 4.0 searches with
        // 7.
        DeathChest chest= Main.getPlugin().getChest(e.getEntity().getLocation(),(int)e.getRadius()+3);
        if (chest!=null){
            e.setCancelled(true);
        }



    }


    @EventHandler
    public void closeChest(InventoryCloseEvent e){
        if (e.getInventory().getHolder() instanceof DeathMenu){
            DeathMenu menu = (DeathMenu) e.getInventory().getHolder();
            // When every slot is null the player has taken everything, so the grave is removed,
            // and breakChest then drops nothing.
            if (Arrays.stream(menu.getInventory().getContents()).noneMatch(Objects::nonNull)){
                menu.getDeathChest().breakChest();
            }
        }


    }

    @EventHandler
    public void openchest(PlayerInteractEvent e){
        if (e.getClickedBlock()!=null) {
            if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
                DeathChest deathChest =Main.getPlugin().getChest(e.getClickedBlock().getLocation());
                if (deathChest!=null){
                    // Cancelling keeps the block's own chest inventory from opening; the DeathMenu
                    // opens instead.
                    e.setCancelled(true);
                    deathChest.getDeathMenu().open(e.getPlayer());
                }
            }
        }
    }

    @EventHandler
    public void breakChest(BlockBreakEvent e){
        DeathChest deathChest =Main.getPlugin().getChest(e.getBlock().getLocation());
        if (deathChest!=null){
            deathChest.breakChest();
        }
    }

    @EventHandler
    public void spawn(PlayerRespawnEvent e){

        // Only respawns that follow a death receive a compass.
        if (e.getRespawnReason().equals(PlayerRespawnEvent.RespawnReason.DEATH)) {
            if (e.getPlayer().getLastDeathLocation() != null) {
                DeathChest deathChest = Main.getPlugin().getChest(e.getPlayer().getLastDeathLocation());
                if (deathChest != null) {
                    ItemStack itemStack = new ItemStack(Material.COMPASS);
                    CompassMeta meta = (CompassMeta) itemStack.getItemMeta();
                    if (meta != null) {
                        // An untracked lodestone lets the compass point at the grave without a
                        // lodestone block being there.
                        meta.setLodestoneTracked(false);
                        meta.setLodestone(deathChest.getDeathlocation());
                    }
                    itemStack.setItemMeta(meta);
                    e.getPlayer().getInventory().addItem(itemStack);
                }
            }
        }



    }


}
