// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityShootBowEvent extends Event implements Cancellable {
    private final LivingEntity shooter;
    private final Entity projectile;
    private boolean cancelled;

    public EntityShootBowEvent(LivingEntity shooter, Entity projectile) {
        this.shooter = shooter;
        this.projectile = projectile;
    }

    public LivingEntity getEntity() { return shooter; }
    public Entity getProjectile() { return projectile; }
    @Override public boolean isCancelled() { return cancelled; }
    @Override public void setCancelled(boolean cancel) { cancelled = cancel; }
}
