// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit.attribute;

public class AttributeInstance {
    private double baseValue;

    public double getBaseValue() { return baseValue; }
    public void setBaseValue(double baseValue) { this.baseValue = baseValue; }
    /**
     * Modifiers are not modelled here; Bukkit adds them to the base value.
     */
    public double getValue() { return baseValue; }
}
