/*
 * Reads the ability cooldown stored under the empty key and stops once the player is offline or
 * the cooldown has run out. So the last bar shown is the final second. The test expects "Shield:
 * 1m 0s", then "Shield: 59s" one second later.
 */
package plugin;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

// Every second: shows the ability's remaining cooldown in the player's action bar
class ShieldTask extends BukkitRunnable {
    final String ability;
    final Player player;

    ShieldTask(ShieldGuard guard, String ability, Player player) {
        this.ability = ability;
        this.player = player;
    }

    public void run() {
        // This check comes before sending, so no "0s" bar is ever shown.
        if (!this.player.isOnline() || !PlayerDataStore.isOnCooldown(this.player.getUniqueId(), "")) {
            this.cancel();
            return;
        }
        long remaining = PlayerDataStore.getCooldown(this.player.getUniqueId(), "");
        this.player.sendActionBar(AbilityNames.displayName(this.ability) + ": " + PlayerDataStore.formatTime(remaining));
    }
}
