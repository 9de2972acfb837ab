// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit;

public enum Particle { HAPPY_VILLAGER }
