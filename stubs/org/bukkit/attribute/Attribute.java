// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit.attribute;

public enum Attribute {
    ATTACK_SPEED
}
