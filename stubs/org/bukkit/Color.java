// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit;

public final class Color {
    public static final Color YELLOW = new Color(255, 255, 0);
    public static final Color GRAY = new Color(128, 128, 128);

    private final int red, green, blue;

    private Color(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
