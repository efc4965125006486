// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit;

import java.util.Objects;
import org.bukkit.util.Vector;

public class Location {
    private final World world;
    private double x, y, z;
    private float yaw, pitch;

    public Location(World world, double x, double y, double z) { this(world, x, y, z, 0, 0); }

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public World getWorld() { return world; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYaw() { return yaw; }
    public float getPitch() { return pitch; }
    public void setYaw(float yaw) { this.yaw = yaw; }
    public void setPitch(float pitch) { this.pitch = pitch; }
    @Override public Location clone() { return new Location(world, x, y, z, yaw, pitch); }

    public Location add(double dx, double dy, double dz) {
        x += dx;
        y += dy;
        z += dz;
        return this;
    }

    public Location add(Vector v) { return add(v.getX(), v.getY(), v.getZ()); }
    public Vector toVector() { return new Vector(x, y, z); }
    public double distance(Location o) { return Math.sqrt(distanceSquared(o)); }

    /**
     * Ignores the worlds, unlike Bukkit's Location, which throws IllegalArgumentException for
     * locations in different worlds.
     */
    public double distanceSquared(Location o) {
        double dx = x - o.x, dy = y - o.y, dz = z - o.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public Vector getDirection() {
        double yawR = Math.toRadians(yaw), pitchR = Math.toRadians(pitch);
        return new Vector(-Math.sin(yawR) * Math.cos(pitchR), -Math.sin(pitchR), Math.cos(yawR) * Math.cos(pitchR));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Location l && world == l.world && Double.compare(x, l.x) == 0 && Double.compare(y, l.y) == 0
                && Double.compare(z, l.z) == 0 && Float.compare(yaw, l.yaw) == 0 && Float.compare(pitch, l.pitch) == 0;
    }

    @Override public int hashCode() { return Objects.hash(world, x, y, z, yaw, pitch); }
}
