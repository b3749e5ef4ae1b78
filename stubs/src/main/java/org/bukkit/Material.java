// Stand-in for the Bukkit API (Spigot 1.12): the materials the plugin uses.
package org.bukkit;

public enum Material {
    AIR, ARROW, INK_SACK, SKULL_ITEM, STAINED_CLAY
}
