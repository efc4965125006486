// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.potion.PotionEffect;

public class EntityPotionEffectEvent extends Event implements Cancellable {
    private final LivingEntity entity;
    private final PotionEffect newEffect;
    private boolean cancelled;

    public EntityPotionEffectEvent(LivingEntity entity, PotionEffect newEffect) {
        this.entity = entity;
        this.newEffect = newEffect;
    }

    public LivingEntity getEntity() { return entity; }
    public PotionEffect getNewEffect() { return newEffect; }
    @Override public boolean isCancelled() { return cancelled; }
    @Override public void setCancelled(boolean cancel) { cancelled = cancel; }
}
