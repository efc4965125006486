// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;
import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class Team {
    private final Scoreboard scoreboard;
    private final String name;
    private final Set<String> entries = new LinkedHashSet<>();
    private ChatColor color;

    Team(Scoreboard scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
    }

    /**
     * Null until set; Bukkit gives RESET for a team with no color.
     */
    public ChatColor getColor() { return color; }
    public void setColor(ChatColor color) { this.color = color; }

    /** An entry is in one team of a scoreboard at most: it leaves its old team. */
    public void addEntry(String entry) {
        Team old = scoreboard.getEntryTeam(entry);
        if (old != null) old.removeEntry(entry);
        entries.add(entry);
    }

    public boolean removeEntry(String entry) { return entries.remove(entry); }
    public boolean hasEntry(String entry) { return entries.contains(entry); }
    public void addEntity(Entity entity) { addEntry(entryOf(entity)); }
    public boolean removeEntity(Entity entity) { return removeEntry(entryOf(entity)); }

    /** A player's entry is its name; any other entity's is its UUID. */
    static String entryOf(Entity entity) { return entity instanceof Player ? entity.getName() : entity.getUniqueId().toString(); }
}
