/*
 * On each player death, the victim drops one level, floored at 0 by setLevel. A different player
 * who made the kill gains one. A victim already at 0 stays at 0.
 */
package plugin;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

// On a death the victim loses a level and its killer gains one
public class StrengthListener implements Listener {
    private final StrengthManager strength;

    public StrengthListener(StrengthManager strength) {
        this.strength = strength;
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        Player victim = event.getEntity();
        strength.setLevel(victim, strength.getLevel(victim) - 1);
        Player killer = victim.getKiller();
        // Excluding the victim keeps a self-kill from handing back the level just lost.
        if (killer != null && killer != victim) {
            strength.setLevel(killer, strength.getLevel(killer) + 1);
        }
    }
}
