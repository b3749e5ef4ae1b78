/*
 * Opens a staff-only list of reported players. It copies the report keys into a list and stores it
 * per staff name in InventoryListenersStaff.reports, with the page set to 1, for that listener to
 * read. The first 15 names are shown in three rows of five in a 45-slot inventory.
 */
package minomex.smcReports.commands;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

import minomex.smcReports.listeners.InventoryListenersStaff;
import minomex.smcReports.objects.Main;
import minomex.smcReports.utils.MakeItem;

public class Reports implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!cmd.getName().equalsIgnoreCase("reports")) {
            return false;
        }
        if (!(sender instanceof Player)) {
            sender.sendMessage("§cиди накой");
            return false;
        }
        Player p = (Player) sender;
        if (!p.hasPermission("report.staff")) {
            sender.sendMessage("§cЖалоба §8|§f У вас §cнет доступа§f!");
            return false;
        }
        Inventory inv = Bukkit.createInventory(null, 45, "Список жалоб");
        ArrayList<String> reports = new ArrayList<>();
        // A copied list keeps the order fixed while pages are browsed.
        reports.addAll(Main.reports.keySet());
        InventoryListenersStaff.reports.put(p.getName(), reports);
        InventoryListenersStaff.page.put(p.getName(), 1);
        // Fifteen is the capacity of one page.
        for (int i = 0; i < (reports.size() <= 15 ? reports.size() : 15); i++) {
            // Indexes 0 to 4 go to slots 11 to 15. Indexes 5 to 9 get +4, giving 20 to 24, and
            // indexes 10 to 14 get +8, giving 29 to 33. This keeps the same columns in each row of
            // nine.
            int x = 11 + i;
            if (i > 4 && i < 10) {
                x += 4;
            } else if (i > 9 && i < 15) {
                x += 8;
            }
            String name = reports.get(i);
            inv.setItem(x, new MakeItem(name, name).setName("§a" + reports.get(i)).addLore("§aНажмите§f, чтобы посмотреть детали").build());
        }

        // The arrow appears only when a second page exists.
        if (reports.size() > 15) {
            inv.setItem(26, new MakeItem(Material.ARROW).setName("§aСледующий").addGlow().build());
        }
        p.openInventory(inv);
        return true;
    }



}
