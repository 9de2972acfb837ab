// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Lacks Bukkit's fire flag and radius setter; the radius is fixed.
 */
public class ExplosionPrimeEvent extends Event implements Cancellable {
    final Entity entity;
    final float radius;
    boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }

    public ExplosionPrimeEvent(Entity entity, float radius) { this.entity = entity; this.radius = radius; }
    public Entity getEntity() { return entity; }
    public float getRadius() { return radius; }
}
