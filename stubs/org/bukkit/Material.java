// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit;

public enum Material {
    AIR, SHIELD, BOW, CROSSBOW, TRIDENT, MACE, END_ROD, DIAMOND_SWORD, IRON_AXE, BREAD
}
