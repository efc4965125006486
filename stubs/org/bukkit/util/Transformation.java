// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit.util;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Holds copies; the getters give copies too. */
public final class Transformation {
    private final Vector3f translation, scale;
    private final Quaternionf leftRotation, rightRotation;

    public Transformation(Vector3f translation, Quaternionf leftRotation, Vector3f scale, Quaternionf rightRotation) {
        this.translation = new Vector3f(translation);
        this.leftRotation = new Quaternionf(leftRotation);
        this.scale = new Vector3f(scale);
        this.rightRotation = new Quaternionf(rightRotation);
    }

    public Vector3f getTranslation() { return new Vector3f(translation); }
    public Quaternionf getLeftRotation() { return new Quaternionf(leftRotation); }
    public Vector3f getScale() { return new Vector3f(scale); }
    public Quaternionf getRightRotation() { return new Quaternionf(rightRotation); }
}
