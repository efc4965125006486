/*
 * Rereads the config from disk with reloadConfig and confirms to the sender, ignoring any
 * arguments. Values set in memory but not saved are replaced by what the file holds.
 */
package plugin;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

// /abilityreload
public class ReloadCommand implements CommandExecutor {
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        Main.getInstance().reloadConfig();
        sender.sendMessage(ChatColor.GREEN + "Config reloaded.");
        return true;
    }
}
