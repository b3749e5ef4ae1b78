/*
 * Handles /report. For a player name it checks that the target is online, is not the sender, and
 * has not already been reported by the sender. It then opens a 45-slot menu titled "Жалоба" with
 * one red skull per EnumTypes value plus two clay buttons, and records the sender-to-target pair
 * in InventoryListeners.targets for the click listener. "/report see" hands off to /reports.
 */
package minomex.smcReports.commands;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

import minomex.smcReports.listeners.InventoryListeners;
import minomex.smcReports.objects.EnumTypes;
import minomex.smcReports.objects.Main;
import minomex.smcReports.utils.MakeItem;

public class Report implements CommandExecutor {


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!cmd.getName().equalsIgnoreCase("report")) {
            return false;
        }
        // The menu must be opened on a player, so other senders are refused.
        if (!(sender instanceof Player)) {
            sender.sendMessage("§cиди накой");
            return false;
        }
        Player p = (Player) sender;
        if (!p.hasPermission("report.use")) {
            sender.sendMessage("§cЖалоба §8|§f У вас §cнет доступа§f!");
            return false;
        }

        // Staff also see the usage line for the list view.
        if (args.length == 0) {
            sender.sendMessage("§cЖалоба §8| §fИспользуйте§8: §e/report §7(§eигрок§7)");
            if (p.hasPermission("report.staff")) {
                sender.sendMessage("§cЖалоба §8| §fИспользуйте§8: §e/report see");
            }
            return false;
        }
        // Any first argument except "see" is taken as a player name, and extra arguments are
        // ignored.
        if (!args[0].equalsIgnoreCase("see")) {
            Player target = Bukkit.getPlayerExact(args[0]);
            if (target == null) {
                sender.sendMessage("§cЖалоба §8|§f Данный игрок §cне найден§f!");
                return false;
            }
            if (!target.isOnline()) {
                sender.sendMessage("§cЖалоба §8|§f Данный игрок §cне найден§f!");
                return false;
            }
            if (target.getName().equals(p.getName())) {
                sender.sendMessage("§cЖалоба §8|§f Вы §cне можете§f подать жалобу на самого себя!");
                return false;
            }
            // Reports are looked up by the target's name, and containsBy tells whether this sender
            // is already among its reporters.
            Main report = Main.getReports(target.getName());
            if (report.containsBy(p.getName())) {
                sender.sendMessage("§cЖалоба §8|§f Вы §cуже§a сообщили об этом игроке.");
                return false;
            }
            Inventory inv = Bukkit.createInventory(null, 45, "Жалоба");
            int slot = 0;
            // Skulls fill consecutive slots from 10, so the first type goes in slot 10, the second
            // in 11, and so on.
            for (EnumTypes type : EnumTypes.values()) {
                inv.setItem(10 + slot, new MakeItem(MakeItem.getCustomSkullTexture(MakeItem.red)).setName("&c" + type.getName()).addLore("§aНажмите§f, чтобы выбрать").build());
                slot += 1;
            }
            // Data values 14 and 5 make red and lime clay, but the listener tells the buttons
            // apart by display name, not colour.
            inv.setItem(30, new MakeItem(Material.STAINED_CLAY, (byte) 14).setName("&cОтменить жалобу").build());
            inv.setItem(32, new MakeItem(Material.STAINED_CLAY, (byte) 5).setName("&aОтправить жалобу").build());
            // Stored just before opening, because closing the menu removes this entry again.
            InventoryListeners.targets.put(p.getName(), target.getName());
            p.openInventory(inv);


        } else {
            // Reports re-checks report.staff itself.
            p.performCommand("reports");
        }
        return true;
    }

}
