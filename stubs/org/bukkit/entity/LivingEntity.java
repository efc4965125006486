// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityPotionEffectEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

public class LivingEntity extends Entity implements ProjectileSource {
    private double health = 20;
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
    private Entity leashHolder;
    private Player killer;

    public LivingEntity(World world, Location location) { super(world, location); }
    protected LivingEntity(World world, Location location, UUID id) { super(world, location, id); }
    @Override public boolean isDead() { return super.isDead() || health <= 0; }
    public double getHealth() { return health; }
    /**
     * Takes any value, whereas Paper throws for health below 0 or above max health.
     */
    public void setHealth(double health) { this.health = health; }
    /**
     * Only lowers health, floored at 0, while Paper fires a damage event and applies armor and
     * other reductions.
     */
    public void damage(double amount) { health = Math.max(0, health - amount); }

    public void damage(double amount, Entity source) {
        if (isDead()) return;
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(source, this, amount, false);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        health -= event.getDamage();
        if (health > 0) return;
        health = 0;
        if (source instanceof Player player) killer = player;
        else if (source instanceof Projectile projectile && projectile.getShooter() instanceof Player player) killer = player;
        // Only players get a death event here, whereas Paper fires EntityDeathEvent for other
        // living entities too.
        if (this instanceof Player player) Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(player));
    }

    public boolean addPotionEffect(PotionEffect effect) {
        EntityPotionEffectEvent event = new EntityPotionEffectEvent(this, effect);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return false;
        effects.put(effect.getType(), effect);
        return true;
    }

    public boolean hasPotionEffect(PotionEffectType type) { return effects.containsKey(type); }
    public PotionEffect getPotionEffect(PotionEffectType type) { return effects.get(type); }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, a -> new AttributeInstance());
    }

    public boolean setLeashHolder(Entity holder) {
        leashHolder = holder;
        return true;
    }

    public Entity getLeashHolder() { return leashHolder; }
    public Player getKiller() { return killer; }
}
