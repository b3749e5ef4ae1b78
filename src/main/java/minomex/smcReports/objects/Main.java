/*
 * Holds one report per reported name: for each complaint type the reporters who filed it, plus a
 * separate reporter list and the time of the first complaint. The static reports map is the shared
 * registry, filled by getReports on first lookup and emptied per key by the staff delete handler.
 * Add methods skip duplicate names, and remove methods drop a type once its list is empty.
 */
package minomex.smcReports.objects;

import java.util.ArrayList;
import java.util.HashMap;

public class Main {

    public static HashMap<String, Main> reports = new HashMap<>();
    private HashMap<EnumTypes, ArrayList<String>> types;
    private ArrayList<String> by = new ArrayList<>();
    private long firsttime;

    /**
     * Get-or-create: an unknown name gets a new empty report stored under it, so even a lookup
     * adds an entry.
     */
    public static Main getReports(String name) {
        if (reports.containsKey(name))
            return reports.get(name);
        Main report = new Main();
        reports.put(name, report);
        return report;
    }

    public Main() {
        // Field initializers have already run, so by is set here, while types, which has none, is
        // created on this path.
        if (types == null) types = new HashMap<>();
        if (by == null) by = new ArrayList<>();
    }

    /**
     * A reporter is added at most once per type; the first reporter of a type creates its list.
     */
    public void addType(EnumTypes type, String player) {
        if (types == null) types = new HashMap<>();
        if (!types.containsKey(type)) {
            ArrayList<String> players = new ArrayList<>();
            players.add(player);
            types.put(type, players);
        } else {
            ArrayList<String> players = types.get(type);
            if (!players.contains(player)) players.add(player);
            types.put(type, players);
        }
    }

    /**
     * Removing the last reporter of a type drops the type; unknown types or names change nothing.
     */
    public void remType(EnumTypes type, String player) {
        if (types == null) types = new HashMap<>();
        if (types.containsKey(type)) {
            ArrayList<String> players = types.get(type);
            if (players.contains(player)) players.remove(player);
            if (players.isEmpty()) types.remove(type);
            else types.put(type, players);
        }
    }

    /**
     * Removes the player from every type's list, with the same drop-when-empty rule as remType.
     */
    public void remTypes(String player) {
        if (types == null) types = new HashMap<>();
        for (EnumTypes type : EnumTypes.values()) {
            if (types.containsKey(type)) {
                ArrayList<String> players = types.get(type);
                if (players.contains(player))
                    players.remove(player);
                if (players.isEmpty()) types.remove(type);
                else types.put(type, players);
            }
        }
    }

    /**
     * Each name is kept once, so remBy removes its single entry.
     */
    public void addBy(String by) {
        if (this.by == null) this.by = new ArrayList<>();
        if (!this.by.contains(by)) this.by.add(by);
    }

    public void remBy(String by) {
        if (this.by == null) this.by = new ArrayList<>();
        if (this.by.contains(by)) this.by.remove(by);
    }

    public boolean containsBy(String by) {
        if (this.by == null) this.by = new ArrayList<>();
        return this.by.contains(by);
    }

    /**
     * Only the first call stamps the time and later calls keep it; a report never stamped returns
     * 0.
     */
    public void setTime() {
        if (firsttime == 0)
            firsttime = System.currentTimeMillis();
    }

    public long getFirstTime() {
        return firsttime;
    }

    /**
     * Returns the live map, so edits by callers change this report directly.
     */
    public HashMap<EnumTypes, ArrayList<String>> getTypes() {
        return types;
    }

    public void setTypes(HashMap<EnumTypes, ArrayList<String>> types) {
        this.types = types;
    }

}
