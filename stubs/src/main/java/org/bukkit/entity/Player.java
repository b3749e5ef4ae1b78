// Stand-in for the Bukkit API (Spigot 1.12): a player online on the stand-in server, with the window they have open.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {

    private final Set<String> permissions;
    private Inventory window;

    public Player(String name, String... permissions) {
        super(name);
        this.permissions = new HashSet<>(Arrays.asList(permissions));
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public boolean isOnline() {
        return Bukkit.getPlayerExact(getName()) == this;
    }

    public boolean performCommand(String command) {
        return Bukkit.getServer().dispatch(this, command);
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        sendMessage("title: " + title + " | " + subtitle);
    }

    /**
     * Null when no window is open, unlike Bukkit, whose getOpenInventory always returns a view.
     */
    public Inventory getOpenInventory() {
        return window;
    }

    public void openInventory(Inventory inventory) {
        closeInventory();
        window = inventory;
        Bukkit.getServer().show(this);
    }

    public void closeInventory() {
        if (window != null) {
            window = null;
            Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this));
        }
    }
}
