/*
 * Tests the passive side of each weapon ability: hits charge the ability, and charged or stunned
 * states change later events. Each test arms a player with ServerFixture.armed, so the unlock hits
 * are already spent and the weapon is in hand. It then fires damage, shoot, consume, interact and
 * shield events straight into the plug-in manager and reads back damage, cancellation, potion
 * effects, lightning, scoreboard teams and messages. Scheduler ticks advance timers such as
 * reminders, stuns and glowing marks.
 */
package plugin;

import static org.junit.jupiter.api.Assertions.*;

import io.papermc.paper.event.player.PlayerShieldDisableEvent;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Team;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;
import org.bukkit.Bukkit;

class PassiveTest extends ServerFixture {
    /**
     * Ending of the message sent when an ability becomes charged; tests compare it whole against
     * the last message.
     */
    static final String READY = " is ready! Sneak and swap hands to use it.";

    @Test
    void weaponHitsChargeTheAbilityWithAMessageAndALaterReminder() {
        Player ann = armed("Ann", "sword", Material.DIAMOND_SWORD);
        LivingEntity target = mob(2, 0);
        // Four hits fall one short; the fifth sends the ready message, so the sword charges on its
        // fifth weapon hit after unlocking.
        for (int i = 0; i < 4; i++) hit(ann, target, 1, false);
        assertFalse(ann.getMessages().contains("Sword" + READY));
        hit(ann, target, 1, false);
        assertEquals("Sword" + READY, last(ann));
        // 300 ticks later the reminder has become the last message.
        server.tick(300);
        assertEquals("Sword is still ready to use!", last(ann));
    }

    @Test
    void onlyCriticalAxeHitsAndArrowHitsCharge() {
        Player ann = armed("Ann", "axe", Material.IRON_AXE);
        // Non-critical axe hits on fresh mobs do not charge; charge then lands the configured
        // number of critical ones.
        for (int i = 0; i < 3; i++) hit(ann, mob(2, 0), 1, false);
        assertFalse(ann.getMessages().contains("Axe" + READY));
        charge(ann, "axe", mob(2, 0));
        assertEquals("Axe" + READY, last(ann));

        Player bob = armed("Bob", "bow", Material.BOW);
        // Five melee hits with a bow do not count; only arrows shot by Bob do.
        for (int i = 0; i < 5; i++) hit(bob, mob(2, 0), 1, false);
        assertFalse(bob.getMessages().contains("Bow" + READY));
        charge(bob, "bow", mob(2, 0));
        assertEquals("Bow" + READY, last(bob));
    }

    @Test
    void aSwordHolderWhoIsHitLosesItsCharge() {
        Player ann = armed("Ann", "sword", Material.DIAMOND_SWORD);
        Player bob = join("Bob");
        LivingEntity target = mob(2, 0);
        for (int i = 0; i < 4; i++) hit(ann, target, 1, false);
        // Being hit by Bob resets Ann's count: the next hit counts as the first again, so four
        // more make five, and only then does the ready message come.
        hit(bob, ann, 1, false);
        hit(ann, target, 1, false);
        assertFalse(ann.getMessages().contains("Sword" + READY));
        for (int i = 0; i < 4; i++) hit(ann, target, 1, false);
        assertEquals("Sword" + READY, last(ann));
    }

    @Test
    void swordHitsGainACriticalBonusOnceEnoughHaveLanded() {
        Player ann = armed("Ann", "sword", Material.DIAMOND_SWORD);
        LivingEntity target = mob(2, 0);
        // Hits before charging keep their damage, and the fifth is raised from 4 to 5.4, a factor
        // of 1.35.
        for (int i = 0; i < 4; i++) assertEquals(4, hit(ann, target, 4, false).getDamage());
        assertEquals(5.4, hit(ann, target, 4, false).getDamage(), 1e-9);
        assertEquals(4, hit(ann, target, 4, true).getDamage()); // already critical
    }

    @Test
    void axeStunHoldsTheTargetAndBlocksItsAttacksEatingAndRightClicks() {
        Player ann = armed("Ann", "axe", Material.IRON_AXE);
        Player bob = join("Bob");
        // Bob stands at x 2 so that the later pull-back to that spot can be measured.
        bob.teleport(at(2, 0));
        // Three critical axe hits stun Bob; every check up to the 20-tick wait runs while the stun
        // lasts.
        for (int i = 0; i < 3; i++) hit(ann, bob, 1, true);
        assertTrue(hit(bob, ann, 1, false).isCancelled());
        assertTrue(call(new PlayerItemConsumeEvent(bob)).isCancelled());
        assertTrue(call(new PlayerInteractEvent(bob, Action.RIGHT_CLICK_AIR)).isCancelled());
        assertFalse(call(new PlayerInteractEvent(bob, Action.LEFT_CLICK_AIR)).isCancelled());
        // Moving Bob away and ticking twice puts him back at x 2, so the stun holds him in place.
        bob.teleport(at(3, 0));
        server.tick(2);
        assertEquals(2, bob.getLocation().getX());

        // Twenty more ticks, 22 in all since the stun, end it, and Bob can attack again.
        server.tick(20);
        assertFalse(hit(bob, ann, 1, false).isCancelled());
    }

    @Test
    void tridentHitsCallLightningEveryFewHits() {
        Player ann = armed("Ann", "trident", Material.TRIDENT);
        LivingEntity target = mob(2, 0);
        // Four hits bring no lightning; after nine in all there is exactly one strike, at the
        // target's location.
        for (int i = 0; i < 4; i++) hit(ann, target, 1, false);
        assertTrue(world.getLightningStrikes().isEmpty());
        for (int i = 0; i < 5; i++) hit(ann, target, 1, false);
        assertEquals(1, world.getLightningStrikes().size());
        assertEquals(target.getLocation(), world.getLightningStrikes().get(0));
    }

    @Test
    void aDisabledShieldGivesResistanceAndItsCooldownCutsDamage() {
        Player ann = armed("Ann", "shield", Material.SHIELD);
        // Bob holds a shield, but his ability is sword, so only Ann's shield ability reacts to a
        // disabled shield.
        Player bob = armed("Bob", "sword", Material.SHIELD);
        call(new PlayerShieldDisableEvent(ann));
        call(new PlayerShieldDisableEvent(bob));
        assertEquals(100, ann.getPotionEffect(PotionEffectType.RESISTANCE).getDuration());
        assertFalse(bob.hasPotionEffect(PotionEffectType.RESISTANCE)); // not its ability

        // With no shield cooldown, Ann takes the full 5.
        assertEquals(5, hit(bob, ann, 5, false).getDamage());
        ann.setCooldown(Material.SHIELD, 100);
        // With the shield on cooldown, 5 becomes 4, a cut of 20%.
        assertEquals(4, hit(bob, ann, 5, false).getDamage(), 1e-9);
    }

    @Test
    void afterEnoughArrowHitsTheNextShotHomesOnTheNearestUntrustedEntity() {
        Player ann = armed("Ann", "bow", Material.BOW);
        Player cid = join("Cid");
        cid.teleport(at(3, 0));
        // Cid is 3 blocks away and trusted, while the enemy is 10 blocks away along z, so the
        // nearest untrusted entity is the enemy and not Cid.
        command(ann, "trust " + cid.getName());
        LivingEntity enemy = mob(0, 10);
        // Ten arrow hits on the enemy charge the bow.
        for (int i = 0; i < 10; i++) shoot(ann, enemy);
        // The arrow shot next still homes, so a shot that is not an arrow does not use up the
        // charge.
        call(new EntityShootBowEvent(ann, new Entity(world, ann.getLocation()))); // a firework rocket cannot home
        Arrow arrow = world.spawn(ann.getLocation(), Arrow.class);
        // The arrow is shot along +x at speed 3, so any positive z after one tick comes from
        // homing.
        arrow.setVelocity(new Vector(3, 0, 0));
        call(new EntityShootBowEvent(ann, arrow));
        assertEquals(4, arrow.getDamage());
        assertFalse(arrow.hasGravity());
        server.tick(1);
        assertTrue(arrow.getVelocity().getZ() > 0); // bent toward the enemy, not the trusted player
        assertEquals(3, arrow.getVelocity().length(), 1e-9); // at the speed it was shot
    }

    @Test
    void crossbowHitsMarkTheTargetForTwoHundredTicks() {
        Player ann = armed("Ann", "crossbow", Material.CROSSBOW);
        LivingEntity target = mob(3, 0);
        // Four arrow hits leave no mark; the fifth marks the target and deals 4, twice the 2 that
        // shoot passes.
        for (int i = 0; i < 4; i++) shoot(ann, target);
        assertFalse(target.hasPotionEffect(PotionEffectType.GLOWING));
        assertEquals(4, shoot(ann, target).getDamage());
        assertEquals(200, target.getPotionEffect(PotionEffectType.GLOWING).getDuration());
        assertTrue(target.hasPotionEffect(PotionEffectType.MINING_FATIGUE));
        // The mark also puts the target's name in a red team named tagged on the main scoreboard,
        // and 200 ticks later the name is gone again.
        Team tagged = Bukkit.getScoreboardManager().getMainScoreboard().getTeam("tagged");
        assertEquals(ChatColor.RED, tagged.getColor());
        assertTrue(tagged.hasEntry(target.getName()));
        server.tick(200);
        assertFalse(tagged.hasEntry(target.getName()));
    }
}
