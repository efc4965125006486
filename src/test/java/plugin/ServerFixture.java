/*
 * Shared base for the plug-in tests. Before each test it builds a new server, loads the plug-in
 * from a temporary folder and runs setup. It then offers helpers that join, arm and place players,
 * spawn mobs, and push damage, shooting and command events through the plug-in. Helpers hand back
 * the event they fire, so tests can read the damage and cancellation the listeners left on it.
 * Player names get a per-test suffix, and a far-off dummy mob takes the hits that armed needs.
 */
package plugin;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

// A stand-in server with the plug-in set up behind its licence check, as each test starts it
abstract class ServerFixture {
    /**
     * The six ability names; a first ability given on join is one of them.
     */
    static final List<String> ABILITIES = List.of("sword", "axe", "bow", "crossbow", "trident", "shield");
    /**
     * Counts tests across the JVM; it is static so that the suffix keeps growing from one test
     * instance to the next.
     */
    private static int run;

    @TempDir
    File dataFolder;
    Server server;
    Main main;
    World world;
    LivingEntity dummy;
    private String suffix;

    @BeforeEach
    void startServer() {
        server = new Server();
        main = (Main) server.loadPlugin(dataFolder);
        // setup is called instead of onEnable, which fails here (see MainTest).
        main.setup();
        world = server.getWorld("world");
        // The dummy is far from the origin where players join, so hits on it stay clear of
        // anything near a player, such as the nearest-entity search for homing arrows.
        dummy = mob(500, 500);
        suffix = "#" + ++run; // the plug-in keeps per-player state in static maps: new names for each test
    }

    Player join(String name) {
        // The suffix also changes the UUID, which the server derives from the name.
        return server.addPlayer(name + suffix);
    }

    // joined, given the ability, past ability-unlock-hits (bare-handed hits on a far dummy), weapon in hand
    Player armed(String name, String ability, Material weapon) {
        Player player = join(name);
        // This is the same stored key that ability() reads.
        Main.getStored().setValue(player.getUniqueId(), "", ability);
        // The hits land before the weapon is held, so they are bare-handed; the charge tests show
        // that they count toward no weapon's charge.
        for (int i = 0; i < main.getConfig().getInt("ability-unlock-hits"); i++) hit(player, dummy, 1, false);
        hold(player, weapon);
        return player;
    }

    // the hits that charge the ability: arrows for bow and crossbow, critical ones for the axe
    void charge(Player player, String ability, LivingEntity target) {
        // The count comes from charge-hits.<ability> in the config, so tests follow the configured
        // value; endsWith matches both bow and crossbow.
        for (int i = 0; i < main.getConfig().getInt("charge-hits." + ability); i++) {
            if (ability.endsWith("bow")) shoot(player, target);
            else hit(player, target, 1, ability.equals("axe"));
        }
    }

    static String ability(Player player) {
        return Main.getStored().getValue(player.getUniqueId(), "");
    }

    static void hold(Player player, Material material) {
        player.getInventory().setItemInMainHand(new ItemStack(material));
    }

    LivingEntity mob(double x, double z) {
        return world.spawn(at(x, z), LivingEntity.class);
    }

    Location at(double x, double z) {
        return new Location(world, x, 64, z);
    }

    /**
     * Returns the same event after every listener has run, so callers can read the state the
     * listeners left.
     */
    static <T extends Event> T call(T event) {
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    static EntityDamageByEntityEvent hit(Entity damager, Entity target, double damage, boolean critical) {
        return call(new EntityDamageByEntityEvent(damager, target, damage, critical));
    }

    /**
     * The arrow, not the player, is the damager, with the player as its shooter and 2 damage.
     */
    EntityDamageByEntityEvent shoot(Player shooter, Entity target) {
        Arrow arrow = world.spawn(shooter.getLocation(), Arrow.class);
        arrow.setShooter(shooter);
        return hit(arrow, target, 2, false);
    }

    boolean command(CommandSender sender, String line) {
        // Gives false when no loaded plug-in declares the command.
        return server.dispatchCommand(sender, line);
    }

    static String last(Player player) {
        List<String> messages = player.getMessages();
        // Throws IndexOutOfBoundsException if the player has no messages yet.
        return messages.get(messages.size() - 1);
    }
}
