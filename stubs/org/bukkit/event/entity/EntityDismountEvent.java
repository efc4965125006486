// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityDismountEvent extends Event implements Cancellable {
    private final Entity what;
    private final Entity dismounted;
    private boolean cancelled;

    public EntityDismountEvent(Entity what, Entity dismounted) {
        this.what = what;
        this.dismounted = dismounted;
    }

    public Entity getEntity() { return what; }
    public Entity getDismounted() { return dismounted; }
    @Override public boolean isCancelled() { return cancelled; }
    @Override public void setCancelled(boolean cancel) { cancelled = cancel; }
}
