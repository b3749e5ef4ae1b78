// Stand-in for the Bukkit API (Spigot 1.12): the static entry point, over the stand-in server that is running.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    /**
     * Case-sensitive here; Bukkit's lookup ignores case.
     */
    public static Player getPlayerExact(String name) {
        return server.players.get(name);
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.players.values();
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }
}
