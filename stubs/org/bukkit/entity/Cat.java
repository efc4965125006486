// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Cat extends LivingEntity {
    public Cat(World world, Location location) { super(world, location); }
    @Override public double getHeight() { return 0.7; }
}
