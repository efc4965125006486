package plugin;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

// The axe's release: the absorbed damage goes to the last target, then the beam shows
class DelayedTask extends BukkitRunnable {
    final ShieldGuard guard;
    final Player player;

    DelayedTask(ShieldGuard guard, Player player) {
        this.guard = guard;
        this.player = player;
    }

    public void run() {
        // Both entries are removed whether or not damage is dealt, so a charge is released at most
        // once.
        Double charge = this.guard.damageCharge.remove(this.player);
        LivingEntity target = this.guard.lastTarget.remove(this.player);
        if (charge != null && target != null && !target.isDead()) {
            target.damage(charge, this.player);
        }
        // The beam shows even when nothing was released.
        this.guard.spawnBeamDisplay(this.player);
    }
}
