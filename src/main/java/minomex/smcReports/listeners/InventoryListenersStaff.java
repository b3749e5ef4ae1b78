/*
 * Drives the staff menus for player reports. Clicking an arrow in the report list inventory
 * redraws the page from the viewer's name list in reports and page number in page, both static
 * maps keyed by player name and dropped when that player closes any inventory. Clicking a head
 * opens a 45-slot details inventory for that report name. In the details inventory, clicking the
 * stained clay item deletes the report from the in-memory registry and from the plugin config.
 * Both click handlers cancel every click once the top inventory's title matches, so items cannot
 * be taken out.
 */
package minomex.smcReports.listeners;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

import minomex.smcReports.objects.EnumTypes;
import minomex.smcReports.objects.Main;
import minomex.smcReports.utils.MakeItem;

public class InventoryListenersStaff implements Listener {

    /**
     * Report names listed for each viewing player, keyed by player name; the list handler does
     * nothing beyond cancelling when a player has no entry here.
     */
    public static HashMap<String, ArrayList<String>> reports = new HashMap<>();
    /**
     * Current page number, starting at 1, for each viewing player; it must be present whenever the
     * player has a reports entry, since the arrow handler unboxes it.
     */
    public static HashMap<String, Integer> page = new HashMap<>();

    @EventHandler
    public void onClose(InventoryCloseEvent e) {
        Player p = (Player) e.getPlayer();
        // Closing any inventory drops both entries, so paging only works while the list stays
        // open.
        if (reports.containsKey(p.getName())) reports.remove(p.getName());
        if (page.containsKey(p.getName())) page.remove(p.getName());
    }

    @EventHandler
    public void onClickReportDetails(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        if (!e.getInventory().getName().contains("Жалоба - ")) return;
        // Cancelled before the clicked-inventory checks, so clicks in the player's own inventory
        // below the details view are blocked but do nothing else.
        e.setCancelled(true);
        if (e.getClickedInventory() == null) return;
        if (!e.getClickedInventory().getName().contains("Жалоба - ")) return;
        if (e.getCurrentItem() == null) return;
        if (e.getCurrentItem().getType() == Material.AIR) return;
        if (e.getCurrentItem().getType().equals(Material.STAINED_CLAY)) {
            // The report key is the part of the title after " - "; for a title ending in " - X"
            // the key is X.
            if (Main.reports.containsKey(e.getInventory().getName().split(" - ")[1]))
                Main.reports.remove(e.getInventory().getName().split(" - ")[1]);
            // Setting the path to null removes the saved entry, and saving right away makes the
            // removal persist.
            minomex.smcReports.Main.plugin.getConfig().set("Reports." + e.getInventory().getName().split(" - ")[1], null);
            minomex.smcReports.Main.plugin.saveConfig();
            p.closeInventory();
            p.sendMessage("§cЖалоба §8|§f Жалоба §cбыла удалена§f!");
        }
    }

    @EventHandler
    public void onClickReport(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        if (!e.getInventory().getName().contains("Список жалоб")) return;
        e.setCancelled(true);
        // Without a stored name list the click stays cancelled and nothing else happens, for
        // arrows and heads alike.
        if (!reports.containsKey(p.getName())) return;
        if (e.getClickedInventory() == null) return;
        if (!e.getClickedInventory().getName().contains("Список жалоб")) return;
        if (e.getCurrentItem() == null) return;
        if (e.getCurrentItem().getType() == Material.AIR) return;
        if (e.getCurrentItem().getType().equals(Material.ARROW)) {
            int page = InventoryListenersStaff.page.get(p.getName());
            // The arrow's display name picks the direction: one containing Следующий goes forward,
            // any other arrow goes back.
            if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Следующий")) page++;
            else page--;
            Inventory inv = e.getClickedInventory();
            // The page is redrawn in place, so clearing first removes the old heads and both
            // arrows.
            inv.clear();
            int xx = 0;
            // Shows indices 15*(page-1) up to min(size, 15*page)-1; with 32 names, page 2 shows 15
            // to 29 and page 3 shows 30 and 31.
            for (int i = 15 * (page - 1); i < ((reports.get(p.getName()).size() > page * 15) ? page * 15 : reports.get(p.getName()).size()); i++) {
                // 15 entries per page, laid out as three rows of five starting at slot 11
                int x = 11 + xx;
                // xx 0-4 map to slots 11-15, 5-9 to 20-24 and 10-14 to 29-33, because each
                // inventory row is nine slots wide.
                if (xx > 4 && xx < 10) x += 4;
                else if (xx > 9 && xx < 15) x += 8;
                String name = reports.get(p.getName()).get(i);
                // The display name carries the report name, which the head click below reads back
                // after stripping colours.
                inv.setItem(x, new MakeItem(name, name).setName("§a" + reports.get(p.getName()).get(i)).addLore("§aНажмите§f, чтобы посмотреть детали").build());
                xx++;
            }
            // The next arrow goes in slot 26 only when names remain past this page, and the
            // previous arrow in slot 18 only from page 2 on.
            if (reports.get(p.getName()).size() > page * 15)
                inv.setItem(26, new MakeItem(Material.ARROW).setName("§aСледующий").addGlow().build());
            if (page > 1)
                inv.setItem(18, new MakeItem(Material.ARROW).setName("§cПредыдущий").addGlow().build());
            InventoryListenersStaff.page.put(p.getName(), page);
            return;
        }
        if (e.getCurrentItem().getType().equals(Material.SKULL_ITEM)) {
            // The stripped head name is the report key; getReports creates and registers an empty
            // report if none exists under it.
            String reportName = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
            Inventory reportInv = Bukkit.createInventory(null, 45, "Жалоба - " + reportName);
            Main report = Main.getReports(reportName);
            int i = 0;
            // One item per complaint type in enum order from slot 10 onward; a type with
            // complaints lists their count, reporter names and the first complaint time in Moscow
            // time, while a type without any gets a different dye item.
            for (EnumTypes type : EnumTypes.values()) {
                if (report.getTypes().containsKey(type)) {
                    MakeItem mk = new MakeItem(Material.INK_SACK, (byte) 10).setName("§c" + type.getName());
                    ArrayList<String> bys = report.getTypes().get(type);
                    // With more than eight reporters only the first eight are listed, followed by
                    // an ellipsis line.
                    if (bys.size() > 8) {
                        mk.addLore("&fВсего &cжалоб&8: &e" + report.getTypes().get(type).size());
                        for (int j = 0; j < 8; j++) {
                            mk.addLore("§f- §a" + bys.get(j));
                        }
                        mk.addLore("&7....");
                        mk.addLore(" ");
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd/MM/yyyy");
                        sdf.setTimeZone(TimeZone.getTimeZone("Europe/Moscow"));
                        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("Europe/Moscow"));
                        // getFirstTime is 0 if setTime was never called on this report, which
                        // formats as the epoch.
                        calendar.setTimeInMillis(report.getFirstTime());
                        String formattedTime = sdf.format(calendar.getTime());
                        mk.addLore("&fВремя&c жалобы &7(МСК)&8: &e" + formattedTime);
                    } else {
                        mk.addLore("&fВсего &cжалоб&8: &e" + report.getTypes().get(type).size());
                        for (int j = 0; j < bys.size(); j++) {
                            mk.addLore("§f- §a" + bys.get(j));
                        }
                        mk.addLore(" ");
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.US);
                        sdf.setTimeZone(TimeZone.getTimeZone("Europe/Moscow"));
                        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("Europe/Moscow"));
                        calendar.setTimeInMillis(report.getFirstTime());
                        String formattedTime = sdf.format(calendar.getTime());
                        mk.addLore("&fВремя&c жалобы &7(МСК)&8: &e" + formattedTime);
                    }
                    reportInv.setItem(10 + i, mk.build());
                } else
                    reportInv.setItem(10 + i, new MakeItem(Material.INK_SACK, (byte) 8).setName("§c" + type.getName()).addLore("&cНет&f жалоб на этот тип").build());
                i++;
            }
            // Slot 31 holds the only item the details handler acts on.
            reportInv.setItem(31, new MakeItem(Material.STAINED_CLAY, (byte) 14).setName("&fУдалить &cжалобу&f!").build());
            p.openInventory(reportInv);
        }
    }


}
