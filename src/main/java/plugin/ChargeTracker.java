/*
 * start launches the player along its look direction at 1.5 times the unit vector and stores the
 * tick at which the window ends. onHit consumes that entry on the player's next melee hit. Only a
 * player as direct damager counts, so arrows never use the charge.
 */
package plugin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

// The sword's dash: the first melee hit during the charge deals double damage
public class ChargeTracker implements Listener {
    private static final Map<UUID, Integer> chargeEnds = new HashMap<>();

    public void start(Player player, int ticks) {
        player.setVelocity(player.getLocation().getDirection().multiply(1.5D));
        chargeEnds.put(player.getUniqueId(), Bukkit.getCurrentTick() + ticks);
    }

    @EventHandler
    public void onHit(EntityDamageByEntityEvent event) {
        if (!(event.getDamager() instanceof Player player)) return;
        // This uses remove rather than get. Started at tick 1000 with 20 ticks, a hit at tick 1015
        // turns 4 damage into 8, and a hit at tick 1025 keeps 4. Either way the entry is gone
        // after the hit.
        Integer end = chargeEnds.remove(player.getUniqueId());
        if (end != null && Bukkit.getCurrentTick() <= end) {
            event.setDamage(event.getDamage() * 2);
        }
    }
}
