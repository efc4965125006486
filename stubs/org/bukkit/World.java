// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Cat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.entity.LivingEntity;

public class World {
    /** Stand-in only: one spawnParticle call. */
    public record SpawnedParticle(Particle particle, Location location, int count) {}

    private final String name;
    private final List<Entity> entities = new ArrayList<>();
    private final List<Location> lightningStrikes = new ArrayList<>();
    private final List<Sound> sounds = new ArrayList<>();
    private final List<SpawnedParticle> particles = new ArrayList<>();

    public World(String name) { this.name = name; }
    public String getName() { return name; }
    public List<Entity> getEntities() { return new ArrayList<>(entities); }

    /** Stand-in only: puts an entity in this world's list. */
    public void addEntity(Entity entity) { if (!entities.contains(entity)) entities.add(entity); }

    /** Stand-in only: takes an entity out of this world's list. */
    public void removeEntity(Entity entity) { entities.remove(entity); }

    public Entity spawnEntity(Location location, EntityType type) { return spawn(location, type.getEntityClass()); }

    public <T extends Entity> T spawn(Location location, Class<T> type) {
        Entity entity;
        // Only Cat, Arrow, ItemDisplay and LivingEntity are built here, and any other class throws
        // IllegalArgumentException, whereas Paper spawns any spawnable entity class.
        if (type == Cat.class) entity = new Cat(this, location);
        else if (type == Arrow.class) entity = new Arrow(this, location);
        else if (type == ItemDisplay.class) entity = new ItemDisplay(this, location);
        else if (type == LivingEntity.class) entity = new LivingEntity(this, location);
        else throw new IllegalArgumentException("Cannot spawn an entity of " + type);
        addEntity(entity);
        return type.cast(entity);
    }

    public Collection<LivingEntity> getNearbyLivingEntities(Location location, double radius) {
        List<LivingEntity> found = new ArrayList<>();
        for (Entity entity : entities) {
            // Uses straight-line distance to each entity's location, while Paper checks a box of
            // that half-width.
            if (entity instanceof LivingEntity living && !living.isDead() && entity.getLocation().distance(location) <= radius) found.add(living);
        }
        return found;
    }

    /**
     * Only records a copy of the location, with no entity spawned and nothing hurt, unlike Paper.
     */
    public void strikeLightning(Location location) { lightningStrikes.add(location.clone()); }
    public List<Location> getLightningStrikes() { return lightningStrikes; } // stand-in only
    /**
     * Location, volume and pitch are ignored and only the sound is kept.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) { sounds.add(sound); }
    public List<Sound> getSounds() { return sounds; } // stand-in only
    public void spawnParticle(Particle particle, Location location, int count) { record(particle, location, count, null); }

    /**
     * Offsets and extra are ignored, so only particle, location and count are kept.
     */
    public void spawnParticle(Particle particle, Location location, int count, double offX, double offY, double offZ) {
        record(particle, location, count, null);
    }

    public void spawnParticle(Particle particle, Location location, int count, double offX, double offY, double offZ, double extra) {
        record(particle, location, count, null);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, double offX, double offY, double offZ, T data) {
        record(particle, location, count, data);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, double offX, double offY, double offZ, double extra, T data) {
        record(particle, location, count, data);
    }

    public List<SpawnedParticle> getParticles() { return particles; } // stand-in only

    // As on a server: DUST needs DustOptions, the other particles take no data.
    private void record(Particle particle, Location location, int count, Object data) {
        if (particle == Particle.DUST ? !(data instanceof Particle.DustOptions) : data != null) {
            throw new IllegalArgumentException("Wrong data for particle " + particle + ": " + data);
        }
        particles.add(new SpawnedParticle(particle, location.clone(), count));
    }
}
