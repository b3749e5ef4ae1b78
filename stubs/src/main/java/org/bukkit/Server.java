// Stand-in for a Minecraft 1.12 server (and the Bukkit API's Server): loads a plugin jar, enables it, and reads typed
// lines for players and the console (join NAME [PERMISSION ...], NAME /COMMAND ..., /COMMAND ..., NAME click SLOT,
// NAME close, stop), printing what the players would see.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    public final PrintStream out;
    final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new CommandSender("console");
    private final File directory;
    private JavaPlugin plugin;

    public Server(File directory, PrintStream out) {
        this.directory = directory;
        this.out = out;
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @SuppressWarnings("unchecked")
    public void load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()) {
            // the plugin's classes come from its own jar first, so that every load starts them afresh
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    try {
                        return loaded != null ? loaded : findClass(name);
                    } catch (ClassNotFoundException e) {
                        return super.loadClass(name, resolve);
                    }
                }
            }
        };
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = (Map<String, Object>) new Yaml().load(in);
        }
        Map<String, Command> commands = new HashMap<>();
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put(name, new Command(name));
        }
        // No onLoad is called before onEnable, unlike Bukkit.
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(directory, "plugins/" + description.get("name")), commands);
        plugin.onEnable();
    }

    public void join(String name, String... permissions) {
        players.put(name, new Player(name, permissions));
    }

    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        Command command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        // Only the plugin's own commands are known, and a false result prints no usage message
        // here, unlike Bukkit's plugin commands.
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void click(Player player, int slot) {
        Inventory window = player.getOpenInventory();
        if (window == null) {
            out.println(player.getName() + " has no window open");
            return;
        }
        pluginManager.callEvent(new InventoryClickEvent(player, slot));
        if (player.getOpenInventory() == window) {
            show(player);
        }
    }

    public void show(Player player) {
        Inventory window = player.getOpenInventory();
        out.println("[" + player.getName() + "] window \"" + window.getName() + "\"");
        for (int slot = 0; slot < window.getSize(); slot++) {
            ItemStack item = window.getItem(slot);
            if (item != null) {
                String name = item.hasItemMeta() ? item.getItemMeta().getDisplayName() : null;
                boolean lore = item.hasItemMeta() && item.getItemMeta().hasLore();
                out.println(slot + " " + item.getType() + ":" + item.getDurability() + " \"" + (name == null ? "" : name) + "\""
                        + (lore ? " " + String.join(" / ", item.getItemMeta().getLore()) : ""));
            }
        }
    }

    public void stop() {
        plugin.onDisable();
    }

    public boolean handle(String line) {
        String[] words = line.trim().split(" +");
        Player player = players.get(words[0]);
        try {
            if (words[0].equals("stop")) {
                stop();
                return false;
            } else if (words[0].equals("join") && words.length > 1) {
                join(words[1], Arrays.copyOfRange(words, 2, words.length));
            } else if (words[0].startsWith("/")) {
                dispatch(console, String.join(" ", words).substring(1));
            } else if (player != null && words.length > 1 && words[1].startsWith("/")) {
                player.performCommand(String.join(" ", Arrays.copyOfRange(words, 1, words.length)).substring(1));
            } else if (player != null && words.length == 3 && words[1].equals("click")) {
                click(player, Integer.parseInt(words[2]));
            } else if (player != null && words.length == 2 && words[1].equals("close")) {
                player.closeInventory();
            } else if (!words[0].isEmpty()) {
                out.println("cannot read: " + line + " (join NAME [PERMISSION ...], NAME /COMMAND, /COMMAND, NAME click SLOT, NAME close, stop)");
            }
        } catch (RuntimeException e) {
            out.println("error: " + e);
        }
        return true;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!server.handle(line)) {
                return;
            }
        }
        server.stop();
    }
}
