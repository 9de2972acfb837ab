// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/** Fired off the server thread, as a player's chat line comes in. */
public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
    final String message;
    boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }

    public AsyncPlayerChatEvent(Player player, String message) { super(player); this.message = message; }
    public String getMessage() { return message; }
}
