/*
 * Tests start-up and top-level behaviour of the plug-in through ServerFixture: each test gets a
 * fresh server with the plug-in set up, joins players and drives them with events, commands and
 * scheduler ticks. Start-up is checked two ways. onEnable on its own must fail before it writes
 * config.yml or binds any command, while setup, which the fixture calls, saves the config and
 * registers listeners and executors. Later tests read the effects back from player messages,
 * cooldowns, event flags and Main's stored per-player values, after config changes made in memory,
 * through config.yml or through commands.
 */
package plugin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest extends ServerFixture {

    @Test
    void onEnableStopsAtTheLicenceCheck(@TempDir File folder) {
        // A second server is built here rather than using the fixture's, so onEnable runs on a
        // plug-in that setup has not touched; constructing it also makes it Bukkit's current
        // server.
        Main refused = (Main) new Server().loadPlugin(folder);
        // onEnable must throw before doing any setup work: the two checks below show that no
        // config file was saved and no executor was bound.
        assertThrows(Exception.class, refused::onEnable);
        assertFalse(new File(folder, "config.yml").exists());
        assertNull(refused.getCommand("ability").getExecutor());
    }

    @Test
    void setupSavesTheConfigAndRegistersTheListenersAndCommands() {
        assertTrue(new File(dataFolder, "config.yml").isFile());
        // assertEquals on lists compares position by position, so this also fixes the order in
        // which setup registers its listeners, with Main itself first.
        assertEquals(List.of(Main.class, ShieldGuard.class, EffectSpawner.class, StrengthListener.class, StrengthBoostListener.class,
                        CombatListener.class, HitCounter.class, ChargeTracker.class, PlaceholderListener.class, PlaceholderListenerTwo.class,
                        StrengthCommand2.class),
                server.getPluginManager().getListeners().stream().map(Object::getClass).toList());
        // trust and untrust share one executor type, and ability is run by ShieldGuard.
        Map<String, Class<?>> executors = Map.of("ability", ShieldGuard.class, "newability", StrengthCommand2.class,
                "abilityreload", ReloadCommand.class, "strength", StrengthCommand.class, "abilityconfig", ConfigCommand.class,
                "trust", TrustCommand.class, "untrust", TrustCommand.class);
        executors.forEach((name, type) -> assertInstanceOf(type, main.getCommand(name).getExecutor(), name));
        assertInstanceOf(StrengthCommand2.class, main.getCommand("newability").getTabCompleter());
        assertInstanceOf(StrengthCommand.class, main.getCommand("strength").getTabCompleter());
    }

    @Test
    void joinGivesAFirstAbilityOnceAndItOutlivesARestart() {
        Player ann = join("Ann");
        // Joining sets the base attack speed to 4.
        assertEquals(4, ann.getAttribute(Attribute.ATTACK_SPEED).getBaseValue());
        String ability = ability(ann);
        assertTrue(ABILITIES.contains(ability), ability);
        // The welcome line is the fixed prefix followed by the small-caps text, and it is the only
        // message that a fresh join produces.
        assertEquals(List.of("§6Abilities §8» §7" + AttributeUtil.toSmallCaps(
                "Your new ability: " + MessageFormatter.format(ability) + " (weapon: " + ability + ")")), ann.getMessages());
        // Strength 2 is stored directly, without a command, so the restart below must carry it
        // over to the new server.
        Main.getStored().setValue(ann.getUniqueId(), "strength", "2");

        // Constructing the new Server makes it Bukkit's current server, so hit below dispatches to
        // the restarted plug-in's listeners, not to the fixture's.
        Server restarted = new Server();
        ((Main) restarted.loadPlugin(dataFolder)).setup();
        // The same name gives the same UUID, so this is the same player again; an empty message
        // list means no second ability was handed out.
        Player again = restarted.addPlayer(ann.getName());
        assertEquals(ability, ability(again));
        assertTrue(again.getMessages().isEmpty());
        LivingEntity target = restarted.getWorld("world").spawn(again.getLocation(), LivingEntity.class);
        assertEquals(3, hit(again, target, 1, false).getDamage()); // strength 2 loaded on join
    }

    @Test
    void newAbilityIsNeverTheCurrentOne() {
        Player ann = join("Ann");
        // A plain uniform pick among six abilities would pass all 30 checks with chance (5/6)^30,
        // about 0.4%, so thirty rolls expose a re-roll that can return the current ability.
        for (int i = 0; i < 30; i++) {
            String before = ability(ann);
            command(ann, "newability");
            assertNotEquals(before, ability(ann));
        }
    }

    @Test
    void onlyAnOpGivesAnotherPlayerANewAbility() {
        Player ann = join("Ann");
        Player bob = join("Bob");
        String bobs = ability(bob);
        // A non-op naming another player is refused and Bob keeps his ability; after setOp the
        // same command re-rolls it.
        command(ann, "newability " + bob.getName());
        assertEquals(bobs, ability(bob));
        assertEquals(ChatColor.RED + "You may only re-roll your own ability.", last(ann));
        ann.setOp(true);
        command(ann, "newability " + bob.getName());
        assertNotEquals(bobs, ability(bob));
    }

    @Test
    void aMaceHitSetsTheCooldownAndAHitDuringItIsCancelled() {
        Player ann = join("Ann");
        LivingEntity target = mob(2, 0);
        hold(ann, Material.MACE);
        assertFalse(hit(ann, target, 5, false).isCancelled());
        // The default mace-cooldown of 5 gives 100 ticks, 20 per unit, in line with 9 giving 180
        // in the reload test.
        assertEquals(100, ann.getCooldown(Material.MACE));
        assertTrue(hit(ann, target, 5, false).isCancelled());
        // Server ticks count the cooldown down; after exactly 100 the next hit goes through.
        server.tick(100);
        assertFalse(hit(ann, target, 5, false).isCancelled());
    }

    @Test
    void strengthPotionsAreBlockedWhileTheConfigSaysSo() {
        Player ann = join("Ann");
        // addPotionEffect gives false when the plug-in blocks the effect; only strength is
        // blocked, and resistance still applies.
        assertFalse(ann.addPotionEffect(new PotionEffect(PotionEffectType.STRENGTH, 200, 0)));
        assertTrue(ann.addPotionEffect(new PotionEffect(PotionEffectType.RESISTANCE, 200, 0)));
        // The setting is read on each attempt, so changing it in memory without a save or reload
        // is enough.
        main.getConfig().set("block-strength-potions", false);
        assertTrue(ann.addPotionEffect(new PotionEffect(PotionEffectType.STRENGTH, 200, 0)));
    }

    @Test
    void reloadAndConfigCommandsChangeWhatThePluginReads() throws Exception {
        Player ann = join("Ann");
        Path file = new File(dataFolder, "config.yml").toPath();
        // This edits the file on disk only, so the plug-in's config still says 5 until
        // abilityreload; the replace needs the default file to contain exactly mace-cooldown: 5,
        // or the 180 below fails.
        Files.writeString(file, Files.readString(file).replace("mace-cooldown: 5", "mace-cooldown: 9"));
        command(ann, "abilityreload");
        assertEquals(ChatColor.GREEN + "Config reloaded.", last(ann));
        hold(ann, Material.MACE);
        hit(ann, mob(2, 0), 1, false);
        assertEquals(180, ann.getCooldown(Material.MACE));

        command(ann, "abilityconfig mace-cooldown");
        assertEquals(ChatColor.GOLD + "mace-cooldown: 9", last(ann));
        command(ann, "abilityconfig block-strength-potions false");
        // Reading the file back with a default of true proves that the command wrote false to disk
        // and not only to memory.
        assertFalse(YamlConfiguration.loadConfiguration(file.toFile()).getBoolean("block-strength-potions", true));
        assertTrue(ann.addPotionEffect(new PotionEffect(PotionEffectType.STRENGTH, 200, 0)));
        command(ann, "abilityconfig");
        assertEquals(ChatColor.RED + "Usage: /abilityconfig <path> [value]", last(ann));
    }
}
