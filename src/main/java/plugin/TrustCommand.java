/*
 * Only players can run it. A console gets false, which makes Bukkit print the command's usage. The
 * command name chooses the action, so any name other than "untrust" trusts. The target must be
 * online under its exact name.
 */
package plugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

// /trust <player> and /untrust <player>, told apart by the command's name
public class TrustCommand implements CommandExecutor {
    private final TrustManager trust;

    public TrustCommand(TrustManager trust) {
        this.trust = trust;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (!(sender instanceof Player player)) return false;
        if (args.length != 1) {
            // command.getName() is the registered name rather than the typed alias, so the usage
            // line is right for both commands.
            player.sendMessage(ChatColor.RED + "Usage: /" + command.getName() + " <player>");
            return true;
        }
        Player target = Bukkit.getPlayerExact(args[0]);
        if (target == null) {
            player.sendMessage(ChatColor.RED + "Player not found: " + args[0]);
            return true;
        }
        // Untrusting someone who was never trusted is harmless and still replies.
        if (command.getName().equalsIgnoreCase("untrust")) {
            trust.untrust(player, target);
            player.sendMessage(ChatColor.YELLOW + "You no longer trust " + target.getName() + ".");
        } else {
            trust.trust(player, target);
            player.sendMessage(ChatColor.GREEN + "You now trust " + target.getName() + ".");
        }
        return true;
    }
}
