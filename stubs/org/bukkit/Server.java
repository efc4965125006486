// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

/** One world, one main scoreboard; loadPlugin, addPlayer and tick are stand-in only. */
public class Server {
    private final World world = new World("world");
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final Map<UUID, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();

    public Server() { Bukkit.setServer(this); }

    /**
     * Creates the plug-in and records its commands, but never calls onLoad or onEnable, as a real
     * server would.
     */
    public JavaPlugin loadPlugin(File dataFolder) {
        Map<?, ?> description;
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            if (in == null) throw new IllegalStateException("plugin.yml is not on the class path");
            description = new Yaml().load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JavaPlugin plugin;
        try {
            plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main"))).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the main class " + description.get("main"), e);
        }
        Map<String, PluginCommand> own = new LinkedHashMap<>();
        if (description.get("commands") instanceof Map<?, ?> declared) {
            for (Object key : declared.keySet()) {
                PluginCommand command = new PluginCommand(String.valueOf(key));
                own.put(command.getName(), command);
                commands.putIfAbsent(command.getName().toLowerCase(Locale.ROOT), command);
            }
        }
        plugin.init(this, String.valueOf(description.get("name")), dataFolder, own);
        pluginManager.addPlugin(plugin);
        return plugin;
    }

    public Player addPlayer(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        Player player = new Player(world, new Location(world, 0, 64, 0), name, id);
        world.addEntity(player);
        players.put(id, player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void tick(int ticks) { for (int i = 0; i < ticks; i++) scheduler.tick(); }
    public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
    /**
     * Returns a new copy on every call, whereas Bukkit documents getOnlinePlayers as a reused view
     * of the players who are logged in.
     */
    public Collection<? extends Player> getOnlinePlayers() { return List.copyOf(players.values()); }
    public Player getPlayer(UUID id) { return players.get(id); }

    public Player getPlayerExact(String name) {
        for (Player player : players.values()) if (player.getName().equalsIgnoreCase(name)) return player;
        return null;
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public ScoreboardManager getScoreboardManager() { return scoreboardManager; }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase(Locale.ROOT));
        if (command == null) return false;
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
