// Stand-in for the Bukkit API (Spigot 1.12): a player head's meta; like the server's, it keeps its GameProfile in the field "profile".
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

public class SkullMeta extends ItemMeta {

    private String owner;
    private GameProfile profile;

    /**
     * Always true here; Bukkit refuses names over 16 characters.
     */
    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }
}
