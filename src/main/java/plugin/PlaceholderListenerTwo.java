/*
 * A second empty listener; it declares no event handlers either.
 */
package plugin;

import org.bukkit.event.Listener;

public class PlaceholderListenerTwo implements Listener {
}
