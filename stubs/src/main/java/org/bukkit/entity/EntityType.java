// Stand-in for the Bukkit API (stubs/): not the real org.bukkit.
package org.bukkit.entity;

public enum EntityType { ARMOR_STAND, TNT }
