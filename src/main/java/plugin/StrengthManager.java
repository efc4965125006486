/*
 * Caches levels in memory and writes each change through to the store returned by Main.getStored.
 * loadPlayer must run to bring a saved level into the cache; until then getLevel reports 0. Levels
 * below 0 become 0 before they are cached or saved.
 */
package plugin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

// A strength level per player (0 and up), kept in the store under "strength"
public class StrengthManager {
    private static final String KEY = "strength";
    private final Map<UUID, Integer> levels = new HashMap<>();

    public void loadPlayer(Player player) {
        String stored = Main.getStored().getValue(player.getUniqueId(), KEY);
        // A stored text that is not an integer makes parseInt throw.
        levels.put(player.getUniqueId(), stored == null ? 0 : Integer.parseInt(stored));
    }

    public int getLevel(Player player) {
        return levels.getOrDefault(player.getUniqueId(), 0);
    }

    public void setLevel(Player player, int level) {
        level = Math.max(0, level);
        levels.put(player.getUniqueId(), level);
        Main.getStored().setValue(player.getUniqueId(), KEY, String.valueOf(level));
    }
}
