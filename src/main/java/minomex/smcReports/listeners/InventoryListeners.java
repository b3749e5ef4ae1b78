/*
 * Drives the report menu that Report opens. targets links the reporter's name to the target's name
 * and is cleared whenever the reporter closes any inventory. Clicking a skull toggles an offence
 * type: a red skull becomes a glowing green one and the type is added, and the reverse removes it.
 * Send counts the selected skulls, and if there is at least one it records the reporter and time,
 * saves the entry to config and alerts every online staff member. Cancel removes this reporter and
 * their types.
 */
package minomex.smcReports.listeners;

import com.google.gson.Gson;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

import minomex.smcReports.objects.EnumTypes;
import minomex.smcReports.objects.Main;
import minomex.smcReports.utils.MakeItem;

public class InventoryListeners implements Listener {

    public static HashMap<String, String> targets = new HashMap<>();


    @EventHandler
    public void onClose(final InventoryCloseEvent e) {
        Player p = (Player) e.getPlayer();
        // Runs on every close, so reopening the menu needs the command again.
        if (targets.containsKey(p.getName())) {
            targets.remove(p.getName());
        }
    }


    @EventHandler
    public void onClickReport(final InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        // The menu is recognised only by its title.
        if (!(e.getInventory().getName().equals("Жалоба"))) {
            return;
        }
        // Cancelled before any other check, so no item can move, including in the player's own
        // inventory.
        e.setCancelled(true);
        if (!targets.containsKey(p.getName())) {
            return;
        }
        if (e.getClickedInventory() == null) {
            return;
        }
        // Clicks in the player's own inventory below the menu do nothing.
        if (!(e.getClickedInventory().getName().equals("Жалоба"))) {
            return;
        }
        if (e.getCurrentItem() == null) {
            return;
        }
        if (e.getCurrentItem().getType() == Material.AIR) {
            return;
        }
        if (e.getCurrentItem().getType().equals(Material.STAINED_CLAY)) {
            // Colour codes are stripped, so only the button text is compared, and any clay item
            // other than send acts as cancel.
            String name = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
            Main report = Main.getReports(targets.get(p.getName()));
            if (name.equalsIgnoreCase("Отправить жалобу")) {
                int i = 0;
                // Selection state lives in the menu itself. Items whose lore has the
                // selected-skull line are counted, so with two types chosen i is 2.
                for (ItemStack item : e.getClickedInventory().getContents()) {
                    if (item == null) {
                        continue;
                    }
                    if (item.getType() == Material.AIR) {
                        continue;
                    }
                    if (!item.hasItemMeta()) {
                        continue;
                    }
                    if (!item.getItemMeta().hasLore()) {
                        continue;
                    }
                    if (item.getItemMeta().getLore().contains("§aНажмите§f, чтобы отменить")) {
                        i += 1;
                    }
                }
                if (i > 0) {
                    report.addBy(p.getName());
                    report.setTime();
                    p.sendMessage("§cЖалоба §8|§f Вы §cотправили жалобу§f. Ожидайте пока §4администрация§f проверит ее на §eподлинность§f.");

                    // Writes this target's entry at once, in the JSON form onEnable reads, as well
                    // as at shutdown.
                    minomex.smcReports.Main.plugin.getConfig().set("Reports." + targets.get(p.getName()), new Gson().toJson(report, Main.class));
                    minomex.smcReports.Main.plugin.saveConfig();

                    for (Player on : Bukkit.getOnlinePlayers()) {
                        if (on.hasPermission("report.staff")) {
                            // Fade-in, stay and fade-out are in ticks.
                            on.sendTitle("§8| §cЖалобы§8 |", "§a+ §fНовая жалоба §7(§e/report see§7)", 10, 20, 10);
                            on.sendMessage("");
                            on.sendMessage("§cЖалоба §8|§f Жалоба на игрока §c" + targets.get(p.getName()) + "§f от игрока §a" + p.getName());
                        }
                    }

                } else {
                    p.sendMessage("§cОШИБКА #3 §fНапишите в группу за помощью §e(https://chat.example/group §7[ТЫК]§e)");
                }
                // Closing fires onClose, which clears the targets entry, so every read of targets
                // above must come first.
                p.closeInventory();


            } else {
                // addType writes as soon as a skull is toggled, so cancelling must undo both the
                // reporter entry and their types.
                report.remBy(p.getName());
                report.remTypes(p.getName());
                p.sendMessage("§cЖалоба §8|§f Жалоба §cотменена§f.");
                p.closeInventory();
            }
        } else if (e.getCurrentItem().getType().equals(Material.SKULL_ITEM)) {
            // Colour codes are kept here because the colour shows whether the type is selected.
            String name = e.getCurrentItem().getItemMeta().getDisplayName();
            EnumTypes type = EnumTypes.getTypeByName(name);
            Main report = Main.getReports(targets.get(p.getName()));
            // A red code marks an unselected skull, so this click selects it.
            if (name.contains("§c")) {
                e.getClickedInventory().setItem(e.getSlot(), new MakeItem(MakeItem.getCustomSkullTexture(MakeItem.green_light)).setName("&a" + type.getName()).addLore("§aНажмите§f, чтобы отменить").addGlow().build());
                // The type is recorded under this reporter immediately, before Send is pressed.
                report.addType(type, p.getName());
            } else {
                e.getClickedInventory().setItem(e.getSlot(), new MakeItem(MakeItem.getCustomSkullTexture(MakeItem.red)).setName("&c" + type.getName()).addLore("§aНажмите§f, чтобы выбрать").build());
                report.remType(type, p.getName());
            }
        }
    }

}
