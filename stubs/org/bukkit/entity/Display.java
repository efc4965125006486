// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Transformation;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public abstract class Display extends Entity {
    /**
     * Only FIXED exists here, while Paper also has VERTICAL, HORIZONTAL and CENTER.
     */
    public enum Billboard { FIXED }

    private Billboard billboard = Billboard.FIXED;
    private Transformation transformation = new Transformation(new Vector3f(), new Quaternionf(), new Vector3f(1, 1, 1), new Quaternionf());
    private int interpolationDelay, interpolationDuration, teleportDuration;

    protected Display(World world, Location location) { super(world, location); }
    public void setBillboard(Billboard billboard) { this.billboard = billboard; }
    public Transformation getTransformation() { return transformation; }
    public void setTransformation(Transformation transformation) { this.transformation = transformation; }
    public void setInterpolationDelay(int ticks) { interpolationDelay = ticks; }
    public void setInterpolationDuration(int ticks) { interpolationDuration = ticks; }
    public void setTeleportDuration(int ticks) { teleportDuration = ticks; }
}
