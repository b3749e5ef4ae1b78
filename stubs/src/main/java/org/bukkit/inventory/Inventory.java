// Stand-in for the Bukkit API (Spigot 1.12): a chest window with its title and slots.
package org.bukkit.inventory;

public class Inventory {

    private final ItemStack[] contents;
    private final String name;

    /**
     * Size is unchecked; Bukkit requires a multiple of 9 for chests.
     */
    public Inventory(int size, String name) {
        this.contents = new ItemStack[size];
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return contents.length;
    }

    public ItemStack getItem(int slot) {
        return contents[slot];
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public void clear() {
        java.util.Arrays.fill(contents, null);
    }
}
