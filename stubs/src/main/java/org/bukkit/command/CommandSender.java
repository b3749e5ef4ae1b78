// Stand-in for the Bukkit API (Spigot 1.12): who types a command; the console is one, a player another.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {

    private final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().out.println("[" + name + "] " + message);
    }
}
