/*
 * Drives the report plugin end to end: each test loads the compiled classes into the text-driven
 * server over a fresh folder, types join, command and click lines, and checks the captured output
 * and the saved config.yml. type clears the buffer before its lines, so each call returns only
 * what those lines printed, and report chains the lines of one whole report. Slots follow the
 * layout the assertions expect: reasons from 10, cancel in 30, send in 32.
 */
package minomex.smcReports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Starts the plugin through the stand-in server as the README does, and types the lines a user would.
public class ReportsTest {

    /**
     * A new empty folder per test, so no config.yml carries over between tests; it lasts the whole
     * test, which lets the restart test reload stored reports.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Server server;

    @Before
    public void start() throws Exception {
        // Building the Server makes it Bukkit's current server, so it must exist before load
        // enables the plugin.
        server = new Server(folder.getRoot(), new PrintStream(output, true, "UTF-8"));
        server.load(new File("target/classes"));
        // Alice may report, Bob has no permission, and Admin also holds report.staff, which the
        // tests show is needed for the staff list and the new-report notices.
        type("join Alice report.use", "join Bob", "join Admin report.use report.staff");
    }

    private String type(String... lines) throws Exception {
        output.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return output.toString("UTF-8");
    }

    private void report(String reporter, String target, int slot) throws Exception {
        // Joining again replaces the player of that name, so both names may be new;
        // report("Alice", "P3", 10) opens Alice's window on P3, picks slot 10 and sends with slot
        // 32.
        type("join " + reporter + " report.use", "join " + target, reporter + " /report " + target, reporter + " click " + slot, reporter + " click 32");
    }

    private String config() throws Exception {
        return new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/smcReports/config.yml").toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void reportIsSentToStaffAndStored() throws Exception {
        String window = type("Alice /report Bob");
        assertTrue(window.contains("[Alice] window \"Жалоба\""));
        assertTrue(window.contains("10 SKULL_ITEM:3 \"§cЧиты\" §aНажмите§f, чтобы выбрать"));
        assertTrue(window.contains("14 SKULL_ITEM:3 \"§cГриферство\""));
        assertTrue(window.contains("30 STAINED_CLAY:14 \"§cОтменить жалобу\"") && window.contains("32 STAINED_CLAY:5 \"§aОтправить жалобу\""));
        assertTrue(type("Alice click 10").contains("10 SKULL_ITEM:3 \"§aЧиты\" §aНажмите§f, чтобы отменить"));
        String sent = type("Alice click 32");
        assertTrue(sent.contains("[Alice] §cЖалоба §8|§f Вы §cотправили жалобу"));
        assertTrue(sent.contains("[Admin] title: §8| §cЖалобы§8 | | §a+ §fНовая жалоба §7(§e/report see§7)"));
        assertTrue(sent.contains("[Admin] §cЖалоба §8|§f Жалоба на игрока §cBob§f от игрока §aAlice"));
        assertFalse(sent.contains("[Bob]"));
        // The entry per target is a JSON string mapping reasons to reporters plus the list of
        // reporters; the check ends before the firsttime value.
        assertTrue(config().contains("Bob: '{\"types\":{\"CHEATS\":[\"Alice\"]},\"by\":[\"Alice\"],\"firsttime\":"));
    }

    @Test
    public void reportIsRefused() throws Exception {
        assertEquals("[console] §cиди накой\n", type("/report Bob"));
        assertTrue(type("Bob /report Alice").contains("§cнет доступа"));
        String usage = type("Alice /report");
        assertTrue(usage.contains("§e/report §7(§eигрок§7)") && !usage.contains("/report see"));
        assertTrue(type("Admin /report").contains("§e/report see"));
        assertTrue(type("Alice /report Carol").contains("§cне найден"));
        assertTrue(type("Alice /report Alice").contains("на самого себя"));
        report("Alice", "Bob", 10);
        assertTrue(type("Alice /report Bob").contains("Вы §cуже"));
    }

    @Test
    public void reasonsAreChosenAndCancelled() throws Exception {
        String window = type("Alice /report Bob", "Alice click 10", "Alice click 10");
        // Two clicks on slot 10 choose and then unchoose the reason; only the text after the last
        // window header is checked.
        assertTrue(window.substring(window.lastIndexOf("window")).contains("10 SKULL_ITEM:3 \"§cЧиты\""));
        assertTrue(type("Alice click 32").contains("§cОШИБКА #3"));
        assertTrue(type("Alice /report Bob", "Alice click 11", "Alice click 30").contains("Жалоба §cотменена"));
        // INK_SACK:10 marks a reason that has reports, so its absence shows the cancelled report
        // was not stored.
        assertFalse(type("Admin /reports", "Admin click 11").contains("INK_SACK:10"));
    }

    @Test
    public void staffListPages() throws Exception {
        assertTrue(type("Alice /reports").contains("§cнет доступа"));
        assertTrue(type("Alice /report see").contains("§cнет доступа"));
        for (int i = 1; i <= 16; i++) {
            report("Alice", "P" + i, 10);
        }
        String first = type("Admin /report see");
        // split leaves one more piece than there are matches, so 16 pieces mean 15 heads: a page
        // holds 15 of the 16 reports.
        assertEquals(15, first.split("SKULL_ITEM").length - 1);
        assertTrue(first.contains("26 ARROW:0 \"§aСледующий\""));
        String second = type("Admin click 26");
        assertEquals(1, second.split("SKULL_ITEM").length - 1);
        assertTrue(second.contains("18 ARROW:0") && !second.contains("26 ARROW"));
        assertEquals(first, type("Admin click 18"));
        assertEquals(first, type("Admin /reports"));
    }

    @Test
    public void detailsAndDelete() throws Exception {
        for (int i = 1; i <= 9; i++) {
            report("P" + i, "Bob", 11);
        }
        report("Alice", "Bob", 12);
        String details = type("Admin /reports", "Admin click 11");
        assertTrue(details.contains("[Admin] window \"Жалоба - Bob\""));
        assertTrue(details.contains("10 INK_SACK:8 \"§cЧиты\" §cНет§f жалоб на этот тип"));
        assertTrue(details.contains("11 INK_SACK:10 \"§cОскорбления\" §fВсего §cжалоб§8: §e9 / §f- §aP1 / "));
        // Of the 9 reporters only P1 to P8 are listed, then a "...." line stands for the rest.
        assertTrue(details.contains("§f- §aP8 / §7.... /") && !details.contains("§aP9"));
        assertTrue(details.contains("12 INK_SACK:10 \"§cСпам\" §fВсего §cжалоб§8: §e1 / §f- §aAlice /   / §fВремя§c жалобы §7(МСК)§8: §e"));
        assertTrue(type("Admin click 31").contains("§cбыла удалена"));
        assertFalse(config().contains("Bob"));
        assertFalse(type("Admin /reports").contains("SKULL_ITEM"));
    }

    @Test
    public void reportsLastAcrossRestart() throws Exception {
        report("Alice", "Bob", 10);
        // stop runs onDisable; start then builds a new server over the same folder with fresh
        // plugin classes, so only what config.yml kept can bring Bob back.
        type("stop");
        start();
        assertTrue(type("Admin /reports").contains("11 SKULL_ITEM:3 \"§aBob\""));
        assertTrue(type("Alice /report Bob").contains("Вы §cуже"));
    }
}
