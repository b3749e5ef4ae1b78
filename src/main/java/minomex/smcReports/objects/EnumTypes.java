/*
 * Lists the five report reasons, each with its display label; getTypeByName strips colour codes
 * from a label and maps it back to its constant, or gives null when none matches.
 */
package minomex.smcReports.objects;

import org.bukkit.ChatColor;

public enum EnumTypes {

    CHEATS("Читы"),
    INSULTS("Оскорбления"),
    SPAM("Спам"),
    ADVERTISING("Реклама"),
    GRIEFING("Гриферство");

    private final String name;

    EnumTypes(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static EnumTypes getTypeByName(String name) {
        for (EnumTypes type : values()) {
            if (type.getName().equals(ChatColor.stripColor(name))) {
                return type;
            }
        }
        return null;
    }
}
