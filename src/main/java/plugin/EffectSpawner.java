package plugin;

import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

// The trident's ability: lightning on every living entity nearby but the player and those it trusts
public class EffectSpawner implements Listener {
    public static void spawn(Player player) {
        World world = player.getWorld();
        // Radius 5 around the player; each strike lands on the entity, so a mob 8 blocks away is
        // spared.
        for (LivingEntity entity : world.getNearbyLivingEntities(player.getLocation(), 5)) {
            if (!entity.equals(player) && !Main.isTrusted(player, entity)) {
                world.strikeLightning(entity.getLocation());
            }
        }
    }
}
