// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.entity.EntityDismountEvent;
import org.bukkit.util.Vector;

public class Entity {
    private final UUID id;
    private World world;
    private Location location;
    private Vector velocity = new Vector();
    private boolean removed, invisible, invulnerable, silent, customNameVisible;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private final Set<String> scoreboardTags = new LinkedHashSet<>();

    public Entity(World world, Location location) { this(world, location, UUID.randomUUID()); }

    protected Entity(World world, Location location, UUID id) {
        this.id = id;
        this.world = world;
        this.location = at(world, location);
    }

    public UUID getUniqueId() { return id; }
    /**
     * Returns the UUID text, where Paper gives the custom name or the entity type's name.
     */
    public String getName() { return id.toString(); }
    public World getWorld() { return world; }
    public Location getLocation() { return location.clone(); }

    /**
     * Always returns true and carries passengers along while keeping any vehicle, whereas Paper's
     * plain teleport fails for a removed entity or one with passengers and dismounts a rider
     * first.
     */
    public boolean teleport(Location to) {
        World target = to.getWorld() == null ? world : to.getWorld();
        if (target != world && !removed) {
            world.removeEntity(this);
            target.addEntity(this);
        }
        world = target;
        location = at(target, to);
        for (Entity passenger : passengers) passenger.teleport(to);
        return true;
    }

    public Vector getVelocity() { return velocity.clone(); }
    public void setVelocity(Vector velocity) { this.velocity = velocity.clone(); }

    public void remove() {
        removed = true;
        world.removeEntity(this);
        if (vehicle != null) vehicle.removePassenger(this);
        for (Entity passenger : List.copyOf(passengers)) removePassenger(passenger);
    }

    public boolean isDead() { return removed; }

    public boolean addPassenger(Entity passenger) {
        if (passenger == this || passengers.contains(passenger)) return false;
        if (passenger.vehicle != null) passenger.vehicle.removePassenger(passenger);
        passenger.vehicle = this;
        passengers.add(passenger);
        return true;
    }

    public boolean removePassenger(Entity passenger) {
        if (!passengers.remove(passenger)) return false;
        passenger.vehicle = null;
        return true;
    }

    public List<Entity> getPassengers() { return List.copyOf(passengers); }
    public Entity getVehicle() { return vehicle; }

    public boolean leaveVehicle() {
        if (vehicle == null) return false;
        EntityDismountEvent event = new EntityDismountEvent(this, vehicle);
        Bukkit.getPluginManager().callEvent(event);
        return !event.isCancelled() && vehicle.removePassenger(this);
    }

    public Set<String> getScoreboardTags() { return scoreboardTags; }
    public boolean addScoreboardTag(String tag) { return scoreboardTags.add(tag); }
    /**
     * Fixed at 0.5 here, while Paper returns the entity's real bounding-box height.
     */
    public double getHeight() { return 0.5; }

    public void setRotation(float yaw, float pitch) {
        location.setYaw(yaw);
        location.setPitch(pitch);
    }

    public boolean isInvisible() { return invisible; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    public void setSilent(boolean silent) { this.silent = silent; }
    public void setCustomNameVisible(boolean customNameVisible) { this.customNameVisible = customNameVisible; }

    private static Location at(World world, Location l) {
        return new Location(world, l.getX(), l.getY(), l.getZ(), l.getYaw(), l.getPitch());
    }
}
