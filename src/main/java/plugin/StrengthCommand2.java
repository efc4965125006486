/*
 * The target is the named online player, or the sender when no name is given. A non-op naming
 * anyone but itself is refused. Otherwise the target goes to Main.randomize, which is expected to
 * send any reply.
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
import org.bukkit.event.Listener;
import org.jetbrains.annotations.NotNull;

// /newability [player]: a new random ability; another player's only for ops
public class StrengthCommand2 implements CommandExecutor, TabCompleter, Listener {

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        Player target = args.length > 0 ? Bukkit.getPlayerExact(args[0]) : sender instanceof Player self ? self : null;
        // This compares by reference. A non-op naming an unknown or offline player gets the
        // re-roll refusal rather than "not found", because target is null and so differs from
        // sender.
        if (args.length > 0 && !sender.isOp() && target != sender) {
            sender.sendMessage(ChatColor.RED + "You may only re-roll your own ability.");
            return true;
        }
        // Reached by a console with no argument, or an op naming someone not online.
        if (target == null) {
            sender.sendMessage(ChatColor.RED + "Player not found.");
            return true;
        }
        Main.randomize(target);
        return true;
    }

    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        List<String> names = new ArrayList<>();
        // Only the first argument completes; later ones get an empty list.
        if (args.length == 1) {
            Bukkit.getOnlinePlayers().stream().map(Player::getName)
                    .filter(name -> name.toLowerCase().startsWith(args[0].toLowerCase())).forEach(names::add);
        }
        return names;
    }
}
