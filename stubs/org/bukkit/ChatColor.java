// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit;

public enum ChatColor {
    GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), YELLOW('e');

    private final char code;

    ChatColor(char code) { this.code = code; }
    @Override public String toString() { return "\u00a7" + code; }
}
