/*
 * Shows or sets a level through StrengthManager. The set branch checks op status, then the
 * argument count, then an online player with that exact name, then an integer level. Each failure
 * replies and returns true. Tab completion offers "set" and online names as the first argument,
 * and names after "set".
 */
package plugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

// /strength [player] shows a level; /strength set <player> <level> (op) sets it
public class StrengthCommand implements CommandExecutor, TabCompleter {
    private final StrengthManager strength;

    public StrengthCommand(StrengthManager strength) {
        this.strength = strength;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // "set" is matched ignoring case, so "SET" also takes this branch.
        if (args.length > 0 && args[0].equalsIgnoreCase("set")) {
            if (!sender.isOp()) {
                sender.sendMessage(ChatColor.RED + "You may not set strength levels.");
                return true;
            }
            if (args.length != 3) {
                sender.sendMessage(ChatColor.RED + "Usage: /strength set <player> <level>");
                return true;
            }
            // getPlayerExact finds only online players, so an offline player's level cannot be set
            // here.
            Player target = Bukkit.getPlayerExact(args[1]);
            if (target == null) {
                sender.sendMessage(ChatColor.RED + "Player not found: " + args[1]);
                return true;
            }
            int level;
            try {
                level = Integer.parseInt(args[2]);
            } catch (NumberFormatException e) {
                sender.sendMessage(ChatColor.RED + "Not a number: " + args[2]);
                return true;
            }
            strength.setLevel(target, level);
            // The reply reads the level back after setLevel clamps it, so "/strength set Ann -2"
            // reports 0.
            sender.sendMessage(ChatColor.GREEN + target.getName() + "'s strength is now " + strength.getLevel(target) + ".");
            return true;
        }
        // With no argument the sender's own level is shown. A console with no argument gets
        // "Player not found."
        Player target = args.length > 0 ? Bukkit.getPlayerExact(args[0]) : sender instanceof Player self ? self : null;
        if (target == null) {
            sender.sendMessage(ChatColor.RED + "Player not found.");
            return true;
        }
        sender.sendMessage(ChatColor.GOLD + target.getName() + "'s strength: " + strength.getLevel(target));
        return true;
    }

    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        List<String> options = new ArrayList<>();
        if (args.length == 1) options.add("set");
        // && binds tighter than ||, so names are offered for any first argument but for the second
        // only after "set".
        if (args.length == 1 || args.length == 2 && args[0].equalsIgnoreCase("set")) {
            Bukkit.getOnlinePlayers().forEach(player -> options.add(player.getName()));
        }
        // Filtering uses the last argument's prefix ignoring case, so typing "a" keeps "Ann" and
        // drops "set" and "Bob".
        options.removeIf(option -> !option.toLowerCase().startsWith(args[args.length - 1].toLowerCase()));
        return options;
    }
}
