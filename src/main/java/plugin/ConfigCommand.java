/*
 * Reads and writes the plug-in's config from a command. With only a path it echoes the current
 * value. With more arguments it joins them with spaces, converts the text with parse, stores it
 * and saves before echoing. The echo always reads back from the config, so after a set it shows
 * what was actually stored.
 */
package plugin;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.jetbrains.annotations.NotNull;

// /abilityconfig <path> [value]: shows a config value, or sets it and saves the config
public class ConfigCommand implements CommandExecutor {
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (args.length == 0) {
            sender.sendMessage(ChatColor.RED + "Usage: /abilityconfig <path> [value]");
            // Returning true keeps Bukkit from also printing the plugin.yml usage text.
            return true;
        }
        FileConfiguration config = Main.getInstance().getConfig();
        if (args.length > 1) {
            // Everything after the path is joined, so "/abilityconfig greeting hello there" stores
            // the single text "hello there".
            config.set(args[0], parse(String.join(" ", Arrays.copyOfRange(args, 1, args.length))));
            Main.getInstance().saveConfig();
        }
        sender.sendMessage(ChatColor.GOLD + args[0] + ": " + config.get(args[0]));
        return true;
    }

    // a number, true/false, or else the text itself
    private static Object parse(String value) {
        // The order of checks decides the type: "TRUE" gives Boolean true, "5" gives Integer 5,
        // "5.0" gives Double 5.0, and "5x" stays a String.
        if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) return Boolean.parseBoolean(value);
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException notInteger) {
            try {
                return Double.parseDouble(value);
            } catch (NumberFormatException notNumber) {
                return value;
            }
        }
    }
}
