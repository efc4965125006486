/*
 * Maps each player's UUID to the set of UUIDs it trusts. Trust is one-way: Ann trusting Bob says
 * nothing about Bob trusting Ann. The map lives only in memory, so nothing survives a restart.
 */
package plugin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;

// Who trusts whom, in memory
public class TrustManager {
    private final Map<UUID, Set<UUID>> trusted = new HashMap<>();

    public void trust(Player player, Player target) {
        // A set ignores duplicates, so trusting the same player twice changes nothing.
        trusted.computeIfAbsent(player.getUniqueId(), id -> new HashSet<>()).add(target.getUniqueId());
    }

    public void untrust(Player player, Player target) {
        // For a player with no set, the remove hits a throwaway set and the map stays unchanged.
        trusted.getOrDefault(player.getUniqueId(), new HashSet<>()).remove(target.getUniqueId());
    }

    // true when player trusts target
    public boolean isTrusted(Player player, Player target) {
        return trusted.getOrDefault(player.getUniqueId(), Set.of()).contains(target.getUniqueId());
    }
}
