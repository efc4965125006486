// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package io.papermc.paper.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerShieldDisableEvent extends Event {
    private final Player player;

    public PlayerShieldDisableEvent(Player player) { this.player = player; }
    public Player getPlayer() { return player; }
}
