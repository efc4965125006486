// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface Projectile {
    ProjectileSource getShooter();

    void setShooter(ProjectileSource shooter);
}
