/*
 * Each run draws 36 cloud particles, one every 10 degrees, on a circle of radius spread/10 raised
 * by height above the player. It then knocks back living entities within that radius of the
 * player's feet, skipping the player and those it trusts. It cancels itself after rings runs.
 */
package plugin;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

// Each run: a particle ring around the player that pushes away every untrusted living entity inside it
class RingTask extends BukkitRunnable {
    final Player player;
    final World world;
    final double spread;
    final double height;
    final int rings;
    int runs = 0;

    RingTask(ShieldGuard guard, Player player, World world, double spread, double height, int speedVertical, int rings) {
        this.player = player;
        this.world = world;
        this.spread = spread;
        this.height = height;
        this.rings = rings;
    }

    public void run() {
        Location center = this.player.getLocation();
        // spread is in tenths of a block, so a spread of 30 makes a 3-block ring.
        double radius = this.spread / 10.0D;
        for (int degrees = 0; degrees < 360; degrees += 10) {
            double angle = Math.toRadians(degrees);
            // clone keeps each point from shifting the shared center location.
            Location point = center.clone().add(radius * Math.cos(angle), this.height, radius * Math.sin(angle));
            this.world.spawnParticle(Particle.CLOUD, point, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
        for (LivingEntity entity : this.world.getNearbyLivingEntities(center, radius)) {
            if (!entity.equals(this.player) && !Main.isTrusted(this.player, entity)) {
                // The direction is normalised first and then Y is overwritten. A mob level with
                // the player 1 block along +X gets (1, 0.5, 0).
                entity.setVelocity(entity.getLocation().toVector().subtract(center.toVector()).normalize().setY(0.5D));
            }
        }
        // This counts runs, not ticks. The schedule that starts the task decides how far apart the
        // rings fall.
        if (++this.runs >= this.rings) {
            this.cancel();
        }
    }
}
