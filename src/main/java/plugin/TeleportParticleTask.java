/*
 * Pins a stunned entity to an anchor location. Each run teleports it back and spawns a puff of
 * gray dust, until a stop condition ends the effect. On stopping, it drops the entity's id from
 * the listener's stunned set (unless the global disabled flag is set) and plays a breeze charge
 * sound at the entity.
 */
package plugin;

import java.util.UUID;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.scheduler.BukkitRunnable;

class TeleportParticleTask extends BukkitRunnable {
    final int duration;
    final Entity entity;
    final UUID entityId;
    final Location anchor;
    final World world;
    int elapsed = 0;
    final CombatListener listener;

    TeleportParticleTask(CombatListener listener, int duration, Entity entity, UUID entityId, Location anchor, World world) {
        this.listener = listener;
        this.duration = duration;
        this.entity = entity;
        this.entityId = entityId;
        this.anchor = anchor;
        this.world = world;
    }

    public void run() {
        boolean disabled = ShieldGuard.disabled;
        // The limit is duration × 20 and elapsed grows by 2 per run, so a duration of 3 ends after
        // 30 runs. The effect also ends if the id was removed from the stunned set, or if the
        // entity got more than 2 blocks from the anchor.
        if (disabled || this.elapsed >= this.duration * 20 || this.entity.isDead() || !this.listener.stunnedEntities.contains(this.entityId) || this.entity.getLocation().distance(this.anchor) > 2.0D) {
            // While disabled, the stunned set is left untouched.
            if (!disabled) {
                this.listener.stunnedEntities.remove(this.entityId);
            }

            this.cancel();
            this.entity.getWorld().playSound(this.entity.getLocation(), Sound.ENTITY_BREEZE_CHARGE, 2.0F, 0.7F);
            return;
        } else {
            this.entity.teleport(this.anchor);
            Particle.DustOptions options = new Particle.DustOptions(Color.GRAY, 1.0F);
            this.world.spawnParticle(Particle.DUST, this.entity.getLocation(), 20, 0.25D, 0.25D, 0.25D, 0.0D, options);
            this.elapsed += 2;
        }
    }
}
