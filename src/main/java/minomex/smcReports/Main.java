/*
 * Plugin entry point that wires up the report commands and menu listeners and keeps the reports
 * map saved between restarts. On enable it reads each entry under "Reports" in config as a Gson
 * JSON string into the static map in objects.Main, keyed by reported player name. On disable it
 * writes the map back in the same form.
 */
package minomex.smcReports;

import com.google.gson.Gson;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import minomex.smcReports.commands.Report;
import minomex.smcReports.commands.Reports;
import minomex.smcReports.listeners.InventoryListeners;
import minomex.smcReports.listeners.InventoryListenersStaff;

public class Main extends JavaPlugin {


    /**
     * Static handle the listeners use to reach the plugin's config.
     */
    public static Main plugin;


    @Override
    public void onEnable() {
        plugin = this;


        File config = new File(getDataFolder(), "config.yml");
        // Copies the bundled config only when none exists, so saved reports are not overwritten.
        if (!config.exists()) {
            saveResource("config.yml", false);
        }



        Bukkit.getServer().getPluginManager().registerEvents(new InventoryListeners(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new InventoryListenersStaff(), this);

        getCommand("report").setExecutor(new Report());
        getCommand("reports").setExecutor(new Reports());


        if (getConfig().isSet("Reports")) {
            for (String x : getConfig().getConfigurationSection("Reports").getKeys(false)) {
                // Each entry is a JSON string, not a nested section.
                minomex.smcReports.objects.Main report = new Gson().fromJson(getConfig().getString("Reports." + x), minomex.smcReports.objects.Main.class);
                minomex.smcReports.objects.Main.reports.put(x, report);
            }


        }

    }


    @Override
    public void onDisable() {
        // Clearing first drops entries whose keys are no longer in the map.
        getConfig().set("Reports", null);
        for (String report : minomex.smcReports.objects.Main.reports.keySet()) {
            getConfig().set("Reports." + report, new Gson().toJson(minomex.smcReports.objects.Main.getReports(report), minomex.smcReports.objects.Main.class));
        }
        saveConfig();
    }
}
