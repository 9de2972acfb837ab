// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.event.entity;

import java.util.List;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends Event {
    final Player player;
    final List<ItemStack> drops;
    String deathMessage;
    final boolean keepInventory;

    public PlayerDeathEvent(Player player, List<ItemStack> drops, String deathMessage, boolean keepInventory) { this.player = player; this.drops = drops; this.deathMessage = deathMessage; this.keepInventory = keepInventory; }
    public Player getEntity() { return player; }
    public List<ItemStack> getDrops() { return drops; }
    /**
     * Read-only here; Bukkit's event also has setKeepInventory and experience settings.
     */
    public boolean getKeepInventory() { return keepInventory; }
    public String getDeathMessage() { return deathMessage; }
    public void setDeathMessage(String deathMessage) { this.deathMessage = deathMessage; }
}
