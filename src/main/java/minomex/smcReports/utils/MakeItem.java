/*
 * Builds inventory items by chaining calls over one ItemStack: each setter reads the meta, changes
 * it, writes it back and returns the builder, and build hands out that same stack. Player heads
 * come two ways: by owner name, or from a texture string written by reflection into the meta's
 * private profile field. Names and lore lines accept & colour codes.
 */
package minomex.smcReports.utils;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class MakeItem {

    // textures of a reason's head, unchosen (red) and chosen (green); the art is not in the project, so both are blank placeholders
    public static String red = "";
    public static String green_light = "";

    private final ItemStack item;

    public MakeItem(ItemStack item) {
        this.item = item;
    }

    public MakeItem(Material material) {
        this(new ItemStack(material));
    }

    public MakeItem(Material material, byte data) {
        this(new ItemStack(material, 1, data));
    }

    public MakeItem(String name, String owner) {
        // Data value 3 makes SKULL_ITEM a player head rather than a mob head.
        this(Material.SKULL_ITEM, (byte) 3);
        SkullMeta meta = (SkullMeta) item.getItemMeta();
        meta.setOwner(owner);
        item.setItemMeta(meta);
        setName(name);
    }

    public MakeItem setName(String name) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        item.setItemMeta(meta);
        return this;
    }

    public MakeItem addLore(String line) {
        ItemMeta meta = item.getItemMeta();
        // The first line starts a new list; later lines extend the existing lore, and setLore
        // stores the whole list again.
        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
        lore.add(ChatColor.translateAlternateColorCodes('&', line));
        meta.setLore(lore);
        item.setItemMeta(meta);
        return this;
    }

    public MakeItem addGlow() {
        ItemMeta meta = item.getItemMeta();
        meta.addEnchant(Enchantment.DURABILITY, 1, true);
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        item.setItemMeta(meta);
        return this;
    }

    public ItemStack build() {
        return item;
    }

    public static ItemStack getCustomSkullTexture(String texture) {
        ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        SkullMeta meta = (SkullMeta) head.getItemMeta();
        GameProfile profile = new GameProfile(UUID.randomUUID(), null);
        profile.getProperties().put("textures", new Property("textures", texture));
        try {
            // SkullMeta offers no setter taking a GameProfile, so the private field is set
            // directly; if that fails the trace is printed and a plain player head is returned.
            Field field = meta.getClass().getDeclaredField("profile");
            field.setAccessible(true);
            field.set(meta, profile);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        head.setItemMeta(meta);
        return head;
    }
}
