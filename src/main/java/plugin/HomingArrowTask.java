/*
 * Steers a fired arrow towards a living target while drawing a yellow dust trail along its path.
 * Each run of the scheduled task marks the arrow's current spot, nudges its velocity towards the
 * middle of the target's height if the target is still alive, then counts the run.
 */
package plugin;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

class HomingArrowTask extends BukkitRunnable {
    final Arrow arrow;
    final LivingEntity target;
    final int interval = 5;
    int ticks = 0;

    HomingArrowTask(CombatListener listener, Arrow arrow, LivingEntity target) {
        this.arrow = arrow;
        this.target = target;
    }

    public void run() {
        // The task stops itself on the global disabled flag, when the arrow is dead, or after 100
        // runs; a null or dead target only stops the steering, not the trail.
        if (ShieldGuard.disabled || this.ticks >= 100 || this.arrow.isDead()) {
            this.cancel();
            return;
        }

        this.arrow.getWorld().spawnParticle(Particle.DUST, this.arrow.getLocation(), 0, 0.0D, 0.0D, 0.0D, 0.0D, new Particle.DustOptions(Color.YELLOW, 1.0F));
        if (this.target != null && !this.target.isDead()) {
            // Bend the arrow slightly towards the target's center while keeping its speed
            Location arrowLocation = this.arrow.getLocation();
            Location targetCenter = this.target.getLocation().add(0.0D, this.target.getHeight() / 2.0D, 0.0D);
            Vector velocity = this.arrow.getVelocity();
            Vector direction = targetCenter.toVector().subtract(arrowLocation.toVector()).normalize();
            // Adds a small pull towards the target, then rescales to the old speed so only the
            // heading turns. For example, velocity (1,0,0) with the target straight up gives
            // (1,0.05,0), which normalizes to about (0.9988,0.0499,0) at speed 1.
            this.arrow.setVelocity(velocity.clone().add(direction.multiply(0.05D)).normalize().multiply(velocity.length()));
        }

        ++this.ticks;
    }
}
