/*
 * Each run places one end-rod particle. The angle advances speedHorizontal degrees per run, the
 * radius is spread/10 blocks and the rise is height blocks per run, so the particles trace a
 * helix. speedVertical sets how many runs happen, not a speed.
 */
package plugin;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

// Every tick for speedVertical ticks: a rising particle spiral around the player
class SpiralTask extends BukkitRunnable {
    final int speedHorizontal;
    final int speedVertical;
    final Player player;
    final double spread;
    final double height;
    final World world;
    int ticks = 0;

    SpiralTask(ShieldGuard guard, int speedHorizontal, int speedVertical, Player player, double spread, double height, World world) {
        this.speedHorizontal = speedHorizontal;
        this.speedVertical = speedVertical;
        this.player = player;
        this.spread = spread;
        this.height = height;
        this.world = world;
    }

    public void run() {
        // With speedHorizontal 20, run 9 sits at 180 degrees, on the opposite side from run 0.
        double angle = Math.toRadians(this.ticks * this.speedHorizontal);
        double radius = this.spread / 10.0D;
        // getLocation returns a copy, so add leaves the player in place. The centre is read again
        // each run, so the spiral follows a moving player.
        Location point = this.player.getLocation().add(radius * Math.cos(angle), this.ticks * this.height, radius * Math.sin(angle));
        this.world.spawnParticle(Particle.END_ROD, point, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        if (++this.ticks >= this.speedVertical) {
            this.cancel();
        }
    }
}
