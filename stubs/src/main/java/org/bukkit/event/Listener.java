// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.event;

public interface Listener { }
