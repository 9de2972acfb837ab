// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.block;

public class Chest extends BlockState {
    public Chest(Block block) { super(block); }
}
