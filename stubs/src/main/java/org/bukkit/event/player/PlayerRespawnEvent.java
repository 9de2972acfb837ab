// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerRespawnEvent extends PlayerEvent {
    final RespawnReason reason;

    /**
     * Unlike Bukkit, no respawn location is kept or settable here.
     */
    public PlayerRespawnEvent(Player player, RespawnReason reason) { super(player); this.reason = reason; }
    public RespawnReason getRespawnReason() { return reason; }

    public enum RespawnReason { DEATH }
}
