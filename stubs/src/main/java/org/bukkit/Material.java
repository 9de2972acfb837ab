// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit;

/**
 * Only ten materials exist here; Bukkit's enum has far more.
 */
public enum Material {
    AIR(true, 64), STONE(true, 64), CHEST(true, 64), PLAYER_HEAD(true, 64),
    ARROW(false, 64), COMPASS(false, 64), DIAMOND(false, 64), BREAD(false, 64), PAPER(false, 64), IRON_SWORD(false, 1);

    final boolean block;
    final int maxStackSize;

    Material(boolean block, int maxStackSize) { this.block = block; this.maxStackSize = maxStackSize; }
    public boolean isBlock() { return block; }
    public boolean isAir() { return this == AIR; }
    public int getMaxStackSize() { return maxStackSize; }
}
