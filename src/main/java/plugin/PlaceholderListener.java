/*
 * An empty listener: registering it handles no events at all.
 */
package plugin;

import org.bukkit.event.Listener;

public class PlaceholderListener implements Listener {
}
