// Stand-in for the Bukkit API (Spigot 1.12): the colour code helpers.
package org.bukkit;

public final class ChatColor {

    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll("(?i)§[0-9a-fk-or]", "");
    }

    /**
     * Upper-case codes stay upper-case here; Bukkit lowercases them, so "&C" gives "§c".
     */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll("(?i)" + java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-or])", "§");
    }
}
