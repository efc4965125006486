// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.projectiles.ProjectileSource;

public class Arrow extends Entity implements Projectile {
    private double damage = 2.0;
    private boolean gravity = true;
    private ProjectileSource shooter;

    public Arrow(World world, Location location) { super(world, location); }
    public double getDamage() { return damage; }
    public void setDamage(double damage) { this.damage = damage; }
    public boolean hasGravity() { return gravity; }
    public void setGravity(boolean gravity) { this.gravity = gravity; }
    @Override public ProjectileSource getShooter() { return shooter; }
    @Override public void setShooter(ProjectileSource shooter) { this.shooter = shooter; }
}
