// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.entity.Entity;

public class Scoreboard {
    private final Map<String, Team> teams = new LinkedHashMap<>();

    public Team getTeam(String name) { return teams.get(name); }

    public Team registerNewTeam(String name) {
        if (teams.containsKey(name)) throw new IllegalArgumentException("Team name '" + name + "' is already in use");
        Team team = new Team(this, name);
        teams.put(name, team);
        return team;
    }

    public Team getEntryTeam(String entry) {
        for (Team team : teams.values()) if (team.hasEntry(entry)) return team;
        return null;
    }

    public Team getEntityTeam(Entity entity) { return getEntryTeam(Team.entryOf(entity)); }
}
