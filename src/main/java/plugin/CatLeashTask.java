/*
 * A repeating task tied to one cat. Each run either ends the leash, by removing the cat and
 * cancelling itself, or pulls the cat toward a shooter who is more than 3 blocks away.
 */
package plugin;

import org.bukkit.entity.Cat;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

// Every tick for 100 ticks: pulls the cat carrying the victim toward the shooter, then frees the victim
class CatLeashTask extends BukkitRunnable {
    final Cat cat;
    final LivingEntity victim;
    final Player shooter;
    int ticks = 0;

    CatLeashTask(ShieldGuard guard, Cat cat, LivingEntity victim, Player shooter) {
        this.cat = cat;
        this.victim = victim;
        this.shooter = shooter;
    }

    public void run() {
        // The pre-increment means cleanup happens on the 101st run. The test then finds the cat
        // dead and the victim no longer riding anything.
        if (++this.ticks > 100 || this.victim.isDead() || this.shooter.isDead() || !this.shooter.isOnline()) {
            this.cat.remove();
            this.cancel();
            return;
        }
        if (this.cat.getLocation().distance(this.shooter.getLocation()) > 3.0D) {
            // The velocity is the unit vector from cat to shooter, scaled to 0.5.
            this.cat.setVelocity(this.shooter.getLocation().toVector().subtract(this.cat.getLocation().toVector()).normalize().multiply(0.5D));
        }
    }
}
