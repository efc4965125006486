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
        boolean disabled = ShieldGuard.disabled;
        if (disabled || this.ticks >= 100 || this.arrow.isDead()) {
            this.cancel();
            return;
        }

        this.arrow.getWorld().spawnParticle(Particle.DUST, this.arrow.getLocation(), 0, (double)0.0F, (double)0.0F, (double)0.0F, (double)0.0F, new Particle.DustOptions(Color.YELLOW, 1.0F));
        if (this.target != null && !this.target.isDead()) {
            // Bend the arrow slightly towards the target's center while keeping its speed
            Location arrowLocation = this.arrow.getLocation();
            Location targetCenter = this.target.getLocation().add((double)0.0F, this.target.getHeight() / (double)2.0F, (double)0.0F);
            Vector velocity = this.arrow.getVelocity();
            Vector direction = targetCenter.toVector().subtract(arrowLocation.toVector()).normalize();
            this.arrow.setVelocity(velocity.clone().add(direction.multiply(0.05D)).normalize().multiply(velocity.length()));
        }

        ++this.ticks;
    }
}
