// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit.util;

import java.util.Objects;

/**
 * Mutable vector: add, subtract, multiply and normalize change this instance and return it, and
 * equals allows a difference below 1e-6 per coordinate.
 */
public class Vector {
    private static final double EPSILON = 1e-6;
    private double x, y, z;

    public Vector() {}

    public Vector(double x, double y, double z) { set(x, y, z); }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vector setY(double y) { return set(x, y, z); }
    public Vector add(Vector v) { return set(x + v.x, y + v.y, z + v.z); }
    public Vector subtract(Vector v) { return set(x - v.x, y - v.y, z - v.z); }
    public Vector multiply(double m) { return set(x * m, y * m, z * m); }
    public Vector multiply(int m) { return multiply((double) m); }
    public Vector normalize() { return multiply(1 / length()); }
    public double length() { return Math.sqrt(lengthSquared()); }
    public double lengthSquared() { return x * x + y * y + z * z; }
    @Override public Vector clone() { return new Vector(x, y, z); }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vector v && Math.abs(x - v.x) < EPSILON && Math.abs(y - v.y) < EPSILON && Math.abs(z - v.z) < EPSILON;
    }

    @Override public int hashCode() { return Objects.hash(x, y, z); }
    @Override public String toString() { return x + "," + y + "," + z; }

    private Vector set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }
}
