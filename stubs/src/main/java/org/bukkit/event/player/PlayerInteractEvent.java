// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
    final Action action;
    final Block clickedBlock;
    boolean cancelled;

    /**
     * Only a flag is kept here, whereas Bukkit derives cancellation from useInteractedBlock being
     * DENY.
     */
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }

    public PlayerInteractEvent(Player player, Action action, Block clickedBlock) { super(player); this.action = action; this.clickedBlock = clickedBlock; }
    public Action getAction() { return action; }
    public Block getClickedBlock() { return clickedBlock; }
}
