// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    private static Server server;

    private Bukkit() {}
    public static Server getServer() { return server; }
    /**
     * Replaces the server on every call; Bukkit's own setServer refuses a second server.
     */
    public static void setServer(Server server) { Bukkit.server = server; }
    public static int getCurrentTick() { return (int) server.getScheduler().getCurrentTick(); }
    public static Player getPlayer(UUID id) { return server.getPlayer(id); }
    public static Player getPlayerExact(String name) { return server.getPlayerExact(name); }
    public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
    public static PluginManager getPluginManager() { return server.getPluginManager(); }
    public static BukkitScheduler getScheduler() { return server.getScheduler(); }
    public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }

}
