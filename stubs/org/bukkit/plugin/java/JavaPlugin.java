// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Gives a plug-in its server, name, data folder, commands and config.yml, all set up by init
 * before use.
 */
public abstract class JavaPlugin implements Plugin, CommandExecutor, TabCompleter {
    private Server server;
    private String name;
    private File dataFolder;
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private FileConfiguration config;

    /** Stand-in only: what the server sets up when it loads the plug-in. */
    public final void init(Server server, String name, File dataFolder, Map<String, PluginCommand> commands) {
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
        commands.forEach((key, command) -> this.commands.put(key.toLowerCase(Locale.ROOT), command));
    }

    public void onEnable() {}
    @Override public String getName() { return name; }
    public Server getServer() { return server; }
    public File getDataFolder() { return dataFolder; }
    public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase(Locale.ROOT)); }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void saveDefaultConfig() {
        File file = configFile();
        if (file.exists()) return;
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            if (in == null) throw new IllegalArgumentException("The embedded resource 'config.yml' cannot be found");
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Unlike Bukkit, this stub takes no defaults from the embedded config.yml.
     */
    public void reloadConfig() { config = YamlConfiguration.loadConfiguration(configFile()); }

    public void saveConfig() {
        try {
            getConfig().save(configFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) { return null; }

    private File configFile() { return new File(dataFolder, "config.yml"); }
}
