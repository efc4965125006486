/*
 * Drives each weapon ability through the fixture's simulated server. Players are armed, charged
 * against a mob and then run /ability or swap hands; the tests then check velocities, damage,
 * entities, particles and messages after advancing ticks. Config values are raised first where a
 * passive effect would disturb the checked numbers. /trust is set up so each test can show trusted
 * players being left alone.
 */
package plugin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Cat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityUnleashEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.joml.Quaternionf;
import org.junit.jupiter.api.Test;

class AbilityTest extends ServerFixture {

    @Test
    void shieldShowsItsDisplayCancelsHitsAndPushesUntrustedAttackersBack() {
        Player ann = armed("Ann", "shield", Material.SHIELD);
        Player bob = join("Bob");
        Player cid = join("Cid");
        command(ann, "trust " + cid.getName());
        command(ann, "ability");
        ItemDisplay display = (ItemDisplay) ann.getPassengers().get(0);
        assertEquals(Material.SHIELD, display.getItemStack().getType());

        // Both hits are cancelled while the shield is up, whoever lands them.
        assertTrue(hit(bob, ann, 5, false).isCancelled());
        assertEquals(-1, bob.getVelocity().getZ(), 1e-9); // pushed opposite to where it looks
        assertTrue(hit(cid, ann, 5, false).isCancelled());
        // Cid is trusted, so its hit is still blocked but it is not pushed.
        assertEquals(0, cid.getVelocity().length());

        // After 100 ticks the display is gone and hits land again.
        server.tick(100);
        assertTrue(display.isDead());
        assertFalse(hit(bob, ann, 5, false).isCancelled());
    }

    @Test
    void swordDashesAndDoublesTheNextHitOnly() {
        main.getConfig().set("effect-hits.sword", 1000); // keeps the critical passive out of the sums
        Player ann = armed("Ann", "sword", Material.DIAMOND_SWORD);
        LivingEntity target = mob(2, 0);
        charge(ann, "sword", target);
        command(ann, "ability");
        // 1.5 on Z matches the multiplier in ChargeTracker.start, with Ann facing +Z.
        assertEquals(1.5, ann.getVelocity().getZ(), 1e-9);
        assertEquals(8, hit(ann, target, 4, false).getDamage());
        // The first hit is doubled from 4 to 8. The second sees no entry, because onHit removed
        // it.
        assertEquals(4, hit(ann, target, 4, false).getDamage());
    }

    @Test
    void axeAbsorbsFullSwingsAndReleasesThemOnTheTargetWithASpinningBeam() {
        main.getConfig().set("effect-hits.axe", 1000); // no stun
        Player ann = armed("Ann", "axe", Material.IRON_AXE);
        LivingEntity target = mob(2, 0);
        charge(ann, "axe", target);
        command(ann, "ability");
        assertEquals(6, hit(ann, new Entity(world, at(2, 1)), 6, false).getDamage()); // an item frame is no target
        // A full-strength swing at the target is absorbed entirely.
        assertEquals(0, hit(ann, target, 6, false).getDamage());
        ann.setAttackCooldown(0.5F);
        assertEquals(6, hit(ann, target, 6, false).getDamage()); // a weak swing is not absorbed

        server.tick(60);
        // One absorbed 6-point swing leaves the target 2 below 20 once the release has run within
        // the 60 ticks.
        assertEquals(18, target.getHealth(), 1e-9); // 6 / axe-charge-divisor
        ItemDisplay beam = world.getEntities().stream().filter(ItemDisplay.class::isInstance).map(ItemDisplay.class::cast)
                .findFirst().orElseThrow();
        assertEquals(Material.END_ROD, beam.getItemStack().getType());
        server.tick(1);
        // One tick later, the beam's rotation differs from the identity, showing it spins.
        assertNotEquals(new Quaternionf(), beam.getTransformation().getLeftRotation());
        server.tick(19);
        // Twenty more ticks end the beam's display lifetime.
        assertTrue(beam.isDead());
    }

    @Test
    void crossbowSeatsTheNextArrowVictimOnALeashedCatUntilItIsFreed() {
        Player ann = armed("Ann", "crossbow", Material.CROSSBOW);
        Player bob = join("Bob");
        charge(ann, "crossbow", mob(3, 0));
        command(ann, "ability");
        bob.teleport(at(10, 0));
        shoot(ann, new Entity(world, at(5, 0))); // an end crystal: nothing to seat
        shoot(ann, bob);
        // Bob, hit by the second arrow, now rides the cat.
        Cat cat = (Cat) bob.getVehicle();
        assertTrue(cat.isInvisible());
        assertSame(ann, cat.getLeashHolder());
        // A cancelled unleash event keeps Ann holding the leash.
        assertTrue(call(new EntityUnleashEvent(cat)).isCancelled());
        // Bob cannot dismount the cat himself.
        assertFalse(bob.leaveVehicle());

        server.tick(1);
        // Bob is at +10 on X and Ann is nearer the origin, so a negative X velocity is
        // CatLeashTask pulling toward Ann.
        assertTrue(cat.getVelocity().getX() < 0); // pulled toward the shooter
        // These ticks pass CatLeashTask's 100-run limit, so the cat is removed and Bob is freed.
        server.tick(100);
        assertTrue(cat.isDead());
        assertNull(bob.getVehicle());
    }

    @Test
    void tridentStrikesLightningOnNearbyUntrustedEntitiesOnly() {
        main.getConfig().set("effect-hits.trident", 1000); // no passive lightning
        Player ann = armed("Ann", "trident", Material.TRIDENT);
        Player cid = join("Cid");
        cid.teleport(at(2, 0));
        command(ann, "trust " + cid.getName());
        LivingEntity near = mob(3, 0);
        // The mob at 8 blocks lies outside EffectSpawner's radius of 5.
        mob(8, 0);
        charge(ann, "trident", near);
        ann.setSneaking(true);
        // Sneaking plus a hand swap triggers the trident; the swap event is cancelled, so the
        // items stay in place.
        PlayerSwapHandItemsEvent swap = call(new PlayerSwapHandItemsEvent(ann));
        assertTrue(swap.isCancelled());
        // Only the near mob is struck. Ann, trusted Cid at 2 blocks and the mob at 8 blocks are
        // all spared.
        assertEquals(List.of(near.getLocation()), world.getLightningStrikes());
    }

    @Test
    void bowSpiralsAndItsRingsPushUntrustedEntitiesAway() {
        Player ann = armed("Ann", "bow", Material.BOW);
        Player cid = join("Cid");
        cid.teleport(at(-1, 0));
        command(ann, "trust " + cid.getName());
        LivingEntity near = mob(1, 0);
        charge(ann, "bow", near);
        command(ann, "ability");
        server.tick(25);
        // SpiralTask places one end-rod particle per tick, so 25 ticks give 25 particles.
        assertEquals(25, world.getParticles().stream().filter(p -> p.particle() == Particle.END_ROD).count());
        assertTrue(world.getParticles().stream().anyMatch(p -> p.particle() == Particle.CLOUD));
        // The mob at +1 X is pushed away from Ann along +X by a RingTask ring.
        assertTrue(near.getVelocity().getX() > 0);
        assertEquals(0, cid.getVelocity().length());
    }

    @Test
    void theWrongWeaponOrAnUnchargedAbilityDoesNothing() {
        Player ann = armed("Ann", "sword", Material.DIAMOND_SWORD);
        // Uncharged, this first use starts no cooldown.
        command(ann, "ability");
        charge(ann, "sword", mob(2, 0));
        hold(ann, Material.BOW);
        // Charged but holding a bow, the sword ability does not fire.
        command(ann, "ability");
        assertFalse(PlayerDataStore.isOnCooldown(ann.getUniqueId(), ""));
        hold(ann, Material.DIAMOND_SWORD);
        command(ann, "ability");
        // The right weapon while charged finally starts the cooldown.
        assertTrue(PlayerDataStore.isOnCooldown(ann.getUniqueId(), ""));
    }

    @Test
    void abilitiesUnlockAfterEnoughMeleeAndArrowHitsOnLivingEntities() {
        Player ann = join("Ann");
        Main.getStored().setValue(ann.getUniqueId(), "", "shield");
        hold(ann, Material.SHIELD);
        // 5 melee hits plus 4 arrows make 9 counted hits.
        for (int i = 0; i < 5; i++) hit(ann, dummy, 1, false);
        for (int i = 0; i < 4; i++) shoot(ann, dummy);
        // A hit on an ItemDisplay is not counted, because HitCounter skips entities that are not
        // living.
        hit(ann, world.spawn(at(1, 0), ItemDisplay.class), 1, false);
        command(ann, "ability");
        assertEquals(ChatColor.RED + AttributeUtil.toSmallCaps("You need 10 hits to use your ability"), last(ann));
        // The tenth hit unlocks the ability.
        shoot(ann, dummy);
        command(ann, "ability");
        assertTrue(PlayerDataStore.isOnCooldown(ann.getUniqueId(), ""));
    }

    @Test
    void aUsedAbilityShowsItsCooldownAndSaysWhenItIsOver() {
        Player ann = armed("Ann", "shield", Material.SHIELD);
        command(ann, "ability");
        // 21 ticks cover ShieldTask's first action bar and its second, 20 ticks later.
        server.tick(21);
        assertEquals(List.of("Shield: 1m 0s", "Shield: 59s"), ann.getActionBars());
        command(ann, "ability");
        // A second use while cooling down reports the remaining time in gray small capitals.
        assertEquals(ChatColor.GRAY + AttributeUtil.toSmallCaps("Your ability is on cooldown: 59s"), last(ann));
        // 21 + 1179 = 1200 ticks, which is 60 seconds, when the scheduled off-cooldown message
        // arrives.
        server.tick(1179);
        assertEquals("Shield" + AttributeUtil.toSmallCaps(" is off cooldown!"), last(ann));
    }
}
