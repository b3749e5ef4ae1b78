// Stand-in for the Bukkit API (Spigot 1.12).
package org.bukkit.event;

public interface Listener {
}
