// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityDamageByEntityEvent extends Event implements Cancellable {
    private final Entity damager;
    private final Entity damagee;
    private double damage;
    private final boolean critical;
    private boolean cancelled;

    public EntityDamageByEntityEvent(Entity damager, Entity damagee, double damage, boolean critical) {
        this.damager = damager;
        this.damagee = damagee;
        this.damage = damage;
        this.critical = critical;
    }

    public Entity getDamager() { return damager; }
    public Entity getEntity() { return damagee; }
    public double getDamage() { return damage; }
    public boolean isCritical() { return critical; }
    /**
     * Stores one plain amount, while Paper sets the base modifier and rescales the others.
     */
    public void setDamage(double damage) { this.damage = damage; }
    @Override public boolean isCancelled() { return cancelled; }
    @Override public void setCancelled(boolean cancel) { cancelled = cancel; }
}
