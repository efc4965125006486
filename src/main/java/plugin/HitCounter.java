/*
 * Keeps a per-player hit total in a static map shared by every instance. Ability code reads it
 * through getHits or its alias getCount. No method here resets or lowers a count.
 */
package plugin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

// Counts the hits each player lands on living entities, in melee or with its own projectiles
public class HitCounter implements Listener {
    private static final Map<UUID, Integer> hits = new HashMap<>();

    @EventHandler
    public void onHit(EntityDamageByEntityEvent event) {
        // Hits on entities that are not living, such as an ItemDisplay, are skipped. The unlock
        // test depends on this.
        if (!(event.getEntity() instanceof LivingEntity)) return;
        Object damager = event.getDamager();
        if (damager instanceof Projectile projectile) {
            // A projectile is credited to its shooter. One fired by a mob or block leaves a
            // non-player damager and is not counted.
            damager = projectile.getShooter();
        }
        if (damager instanceof Player player) {
            // merge stores 1 for a player seen for the first time and adds 1 otherwise.
            hits.merge(player.getUniqueId(), 1, Integer::sum);
        }
    }

    public static int getHits(Player player) {
        return hits.getOrDefault(player.getUniqueId(), 0);
    }

    public static int getCount(Player player) {
        return getHits(player);
    }
}
