// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.event;

public abstract class Event { }
