// Stand-in for the Bukkit API (Spigot 1.12): the enchantment that gives an item its glow.
package org.bukkit.enchantments;

public enum Enchantment {
    DURABILITY
}
