// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.event.block;

public enum Action { RIGHT_CLICK_BLOCK }
