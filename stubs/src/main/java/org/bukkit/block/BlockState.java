// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

public class BlockState {
    final Block block;

    public BlockState(Block block) { this.block = block; }
    public Location getLocation() { return block.getLocation(); }
    public World getWorld() { return block.world; }
}
