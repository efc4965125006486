/*
 * Adds the damager's strength level to each hit where the damager itself is a player, so arrows
 * get no bonus. At level 3, a 4-damage hit becomes 7; at level 0 it is unchanged.
 */
package plugin;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

// A player's melee damage grows by 1 per strength level
public class StrengthBoostListener implements Listener {
    private final StrengthManager strength;

    public StrengthBoostListener(StrengthManager strength) {
        this.strength = strength;
    }

    @EventHandler
    public void onMelee(EntityDamageByEntityEvent event) {
        if (event.getDamager() instanceof Player player) {
            event.setDamage(event.getDamage() + strength.getLevel(player));
        }
    }
}
