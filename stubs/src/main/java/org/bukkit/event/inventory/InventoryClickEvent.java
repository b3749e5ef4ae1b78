// Stand-in for the Bukkit API (Spigot 1.12): a player clicks a slot; outside their window the clicked inventory is null.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

    private final Player whoClicked;
    private final Inventory inventory;
    private final int slot;
    private boolean cancelled;

    public InventoryClickEvent(Player whoClicked, int slot) {
        this.whoClicked = whoClicked;
        this.inventory = whoClicked.getOpenInventory();
        this.slot = slot;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Inventory getClickedInventory() {
        // Slots past the window's size give null here; in Bukkit they belong to the player's own
        // inventory.
        return slot >= 0 && slot < inventory.getSize() ? inventory : null;
    }

    public ItemStack getCurrentItem() {
        return getClickedInventory() == null ? null : inventory.getItem(slot);
    }

    public int getSlot() {
        return slot;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
