// Stand-in for the Bukkit API (Spigot 1.12): a plugin with its data folder, its config.yml (through SnakeYAML) and its commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private File dataFolder;
    private Map<String, Command> commands;
    private ConfigurationSection config;

    public final void init(File dataFolder, Map<String, Command> commands) {
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public void saveResource(String resourcePath, boolean replace) {
        File out = new File(dataFolder, resourcePath);
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
            if (replace || !out.exists()) {
                out.getParentFile().mkdirs();
                // A resource missing from the jar reaches Files.copy as null, where Bukkit throws
                // IllegalArgumentException first.
                Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfig() {
        // Reads only the data folder's config.yml; unlike Bukkit, the jar's config.yml is not used
        // as defaults.
        if (config == null) {
            Map<String, Object> values = null;
            File file = new File(dataFolder, "config.yml");
            if (file.exists()) {
                try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                    values = (Map<String, Object>) new Yaml().load(in);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            config = new ConfigurationSection(values == null ? new LinkedHashMap<String, Object>() : values);
        }
        return config;
    }

    public void saveConfig() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        dataFolder.mkdirs();
        try (Writer out = Files.newBufferedWriter(new File(dataFolder, "config.yml").toPath(), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(getConfig().getValues(), out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
