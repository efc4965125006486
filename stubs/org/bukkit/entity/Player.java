// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private final List<String> messages = new ArrayList<>();
    private final List<String> actionBars = new ArrayList<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private final Map<Material, Long> cooldownEnds = new EnumMap<>(Material.class);
    private boolean op, sneaking;
    private float attackCooldown = 1, fallDistance;

    public Player(World world, Location location, String name, UUID id) {
        super(world, location, id);
        this.name = name;
    }

    @Override public String getName() { return name; }
    /**
     * Fixed at 1.8 even while sneaking, where Paper reports a lower height.
     */
    @Override public double getHeight() { return 1.8; }

    public boolean isOnline() {
        Server server = Bukkit.getServer();
        return server != null && server.getPlayer(getUniqueId()) == this;
    }

    @Override public void sendMessage(String message) { messages.add(message); }

    /** Stand-in only: the messages sent to this player. */
    public List<String> getMessages() { return messages; }

    public void sendActionBar(String message) { actionBars.add(message); }

    /** Stand-in only: the action bars sent to this player. */
    public List<String> getActionBars() { return actionBars; }

    @Override public boolean isOp() { return op; }
    public void setOp(boolean op) { this.op = op; }
    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
    public PlayerInventory getInventory() { return inventory; }
    public boolean hasCooldown(Material material) { return getCooldown(material) > 0; }

    public void setCooldown(Material material, int ticks) {
        cooldownEnds.put(material, Bukkit.getScheduler().getCurrentTick() + ticks);
    }

    public int getCooldown(Material material) {
        long end = cooldownEnds.getOrDefault(material, 0L);
        return (int) Math.max(0, end - Bukkit.getScheduler().getCurrentTick());
    }

    /**
     * Stays at the stored value, 1 unless set, while Paper computes it from ticks since the last
     * swing.
     */
    public float getAttackCooldown() { return attackCooldown; }

    /** Stand-in only. */
    public void setAttackCooldown(float attackCooldown) { this.attackCooldown = attackCooldown; }

    public void setFallDistance(float fallDistance) { this.fallDistance = fallDistance; }

    /**
     * Recorded in the world's sound list, whereas Paper plays it to this player only.
     */
    public void playSound(Entity entity, Sound sound, float volume, float pitch) {
        getWorld().playSound(entity.getLocation(), sound, volume, pitch);
    }
}
