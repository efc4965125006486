package plugin;

import io.papermc.paper.event.player.PlayerShieldDisableEvent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class CombatListener implements Listener {

    HashMap<Player, Integer> hits = new HashMap<>();
    private static final double CRITICAL_HIT_MULTIPLIER = 1.35;
    final Set<UUID> stunnedEntities = new HashSet<>();
    private static final String[] ENCRYPTED_STRINGS;
    private static final String[] DECRYPTED_STRINGS;

    // Unpacks the masked string table; every chunk after the first is preceded by its length
    static {
        String[] strings = new String[24];
        int count = 0;
        String packed = "\u007f\u00b5\u0002)\u00a8\u009c\u00c9k\u000bo\u00dbRN\u0011qJZ\u0099+IEm\u00ed\u00d9\u00b5Wv\u0007$Hu\u0002\u00db\u0092\u00ac\u0009>\u00fd\u00ec\u0006L\u00bax2\u00eb\u0013%X\u0019\u00d6\u00ce[\u00f4\u00c8nf\u00e5\u00c0*\u00e1\u0013\u0081\u001a\u00be\u00b4\u0008o\u0005\u0014p\u00b3e\u0014\u0081\u0006G\u00b8\u00ec\u00a2\u00b3\u00af\u0007\u0009\u00d3+\u00bd\u0084%=\u000c\u00be\u001f\u00e1\u00b35\u00df\u0094\u001d\u00a0+\u00bcq\u0006jt\u00a0\u0011\u00fc\u009b\u0007?\u00bb\u0016|\u00b7]!\u0007\u0009\u009b\u00d0xo\u00dd:\u0006\u009a\u00e4\u00be\u0003?\u00d9\u000f/\u00c7%\u00c8\u0095\u00ea\u00aa\u00c2(\u00e2\u0014\u007fw\u00ee\u00ad\u000f\u00137\u00a2\u00d6e)\u00b4\u00ba\u00eb\u00edl\u009ex\u00d2L\u0007\u00bbj\u0086F\u00a5\u001ac\u000c$\u00f4u\u0095\u0098v\u00ee\u00c4\u00a8`l\u001c\u001dTGgw\u0004W\\\u0012\u00b9@\u008d\u00b7\u0084\u00ad(\u00ddqkN\u0017\u00e9\u00a6g\u00a0\rr\u00d4\u00b8>\u0006Xs\u000f\u00db\u00cf\u0080\u0003`\u0089\u00cc\u0013rU\u00f3w\u0093o_N\u001b\u00b6K\u00da\u00ff\u00a2\u00a9\u00e9M\u00b3^";
        int chunkLength = 27;
        int index = -1;
        boolean secondPart = false;
        while (true) {
            index++;
            strings[count++] = unmask(packed.substring(index, index + chunkLength));
            index += chunkLength;
            if (index < packed.length()) {
                chunkLength = packed.charAt(index);
                continue;
            }
            if (secondPart) {
                break;
            }
            secondPart = true;
            packed = "}\u00cbD\r\u00ae\u0003\u0009]\u0090\u0005\u00bds\\\u001a\u00ad\u000c\u00a2\u00c8bIE\u0080\u009a\u00f6aV\u0084\u00de";
            chunkLength = 5;
            index = -1;
        }
        ENCRYPTED_STRINGS = strings;
        DECRYPTED_STRINGS = new String[24];
    }


    @EventHandler
    public void onPlayerMeleeHit(EntityDamageByEntityEvent event) {
        Entity damager = event.getDamager();
        if (damager instanceof Player player) {
            if (HitCounter.getHits(player) >= Main.getInstance().getConfig().getInt(decrypt(8532, 19575))) {

                // Check which weapon the player is holding and apply the corresponding effect if thresholds are met
                String sword = decrypt(8513, 15033);
                String axe = decrypt(8514, -20041);
                String trident = decrypt(8529, 13732);

                if (ShieldGuard.isHoldingWeapon(player, sword)) {
                    hits.put(player, hits.getOrDefault(player, 0) + 1);
                    if (hits.get(player) >= Main.getInstance().getConfig().getInt(decrypt(8512, -31325) + sword)) {
                        applyCriticalHit(event);
                    }
                } else if (ShieldGuard.isHoldingWeapon(player, axe) && event.isCritical()) {
                    // Count critical hits with the axe; once the threshold is reached,
                    // clear the hit count and stun the damaged entity
                    hits.put(player, hits.getOrDefault(player, 0) + 1);
                    if (hits.get(player) >= Main.getInstance().getConfig().getInt(decrypt(8528, -19556) + axe)) {
                        hits.put(player, 0);
                        startStun(event.getEntity(),Main.getInstance().getConfig().getInt(decrypt(8536, 7296), 1));
                    }
                } else if (ShieldGuard.isHoldingWeapon(player, trident)) {
                    hits.put(player, hits.getOrDefault(player, 0) + 1);
                    if (hits.get(player) >= Main.getInstance().getConfig().getInt(decrypt(8528, -19556) + trident)) {
                        hits.put(player, 0);
                        event.getEntity().getWorld().strikeLightning(event.getEntity().getLocation());
                    }
                }
            }
        }
    }



    @EventHandler
    public void onShieldDisable(PlayerShieldDisableEvent event) {
        Player player = event.getPlayer();

        // Check if the player's hit count reaches the configured threshold
        if (HitCounter.getHits(player) < Main.getInstance().getConfig().getInt(decrypt(8516, 27205))) return; // Threshold not reached, exit the method


        String ability = Main.getStored().getValue(player.getUniqueId(), "");
        if (ability == null) ability = "";
        if (!ability.equalsIgnoreCase(decrypt(8540, 15402))) return;

        int resistSeconds = Main.getInstance().getConfig().getInt(decrypt(8519, 9443),5);
        int resistLevel = Main.getInstance().getConfig().getInt(decrypt(8535, -4215),0);
        player.addPotionEffect(new PotionEffect(PotionEffectType.RESISTANCE, resistSeconds * 20, resistLevel));
    }

    /**
     * Handles the event of a player shooting a bow.
     *
     * @param event The EntityShootBowEvent
     */
    @EventHandler
    public void onBowShoot(EntityShootBowEvent event) {
        LivingEntity entity = event.getEntity();
        if (!(entity instanceof Player player)) {
            return;
        }

        // Check if the player's hit count reaches the configured threshold
        Integer hitCount = hits.getOrDefault(player, 0);
        if (hitCount < Main.getInstance().getConfig().getInt(decrypt(8539, -26305), 10)) return; // Threshold not reached, exit the method
        if (!(event.getProjectile() instanceof Arrow arrow)) return; // Only an arrow homes: a crossbow's firework keeps the charge

        // Activate the homing effect
        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_SHULKER_SHOOT, 1.0f, 1.0f);

        // Reset the hit count to 0
        hits.put(player, 0);


        LivingEntity nearestEntity = null;
        double nearestDistance = Double.MAX_VALUE;


        for (LivingEntity ent : player.getWorld().getNearbyLivingEntities(player.getLocation(), 100)) {
            if (!ent.equals(player) && !Main.isTrusted(player, ent)) {
                double distance = ent.getLocation().distanceSquared(player.getLocation());
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearestEntity = ent;
                }
            }
        }

        arrow.setDamage(arrow.getDamage() * 2);
        arrow.setGravity(false);

        // Start a task to guide the arrow towards the nearest untrusted entity
        new HomingArrowTask(this,arrow, nearestEntity).runTaskTimer(Main.getInstance(), 0, 1);
    }

    /**
     * Handles the event when a projectile hits an entity.
     * Checks if the shooter is a player and the hit entity is a living entity, counts the hits,
     * and performs certain actions based on the number of hits.
     *
     * @param event The entity damage by entity event.
     */
    @EventHandler
    public void onProjectileHit(EntityDamageByEntityEvent event) {
        if (!(event.getDamager() instanceof Projectile projectile)) {
            return;
        }

        ProjectileSource shooter = projectile.getShooter();
        if (!(shooter instanceof Player player)) {
            return;
        }

        if (!(event.getEntity() instanceof LivingEntity targetEntity)) {
            return;
        }

        if (PlayerDataStore.hasEntry(player.getUniqueId(), "")) return;
        if (HitCounter.getHits(player) < Main.getInstance().getConfig().getInt(decrypt(8516, 27205))) return; // Threshold not reached, exit the method
        if (ShieldGuard.isHoldingWeapon(player, decrypt(8517, 25339))) {
            if (hits.getOrDefault(player, 0) < Main.getInstance().getConfig().getInt(decrypt(8538, 13912), 10)) {
                hits.put(player, hits.getOrDefault(player, 0) + 1);
            }
            return;
        }
        if (!ShieldGuard.isHoldingWeapon(player, decrypt(8531, -19999))) return;
        hits.put(player, hits.getOrDefault(player, 0) + 1);
        if (hits.get(player) < Main.getInstance().getConfig().getInt(decrypt(8533, 9898))) return;
        hits.put(player, 0);

        // Double the projectile damage
        event.setDamage(event.getDamage() * 2);

        targetEntity.addPotionEffect(new PotionEffect(PotionEffectType.MINING_FATIGUE, 200, 0));

        targetEntity.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 200, 0));

        // Add entities to the red team so they appear outlined in red
        Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
        Team team = scoreboard.getTeam(decrypt(8530, 31708));
        if (team == null) {
            team = scoreboard.registerNewTeam(decrypt(8518, -26814));
            team.setColor(ChatColor.RED);
        }
        Team targetTeam = scoreboard.getEntityTeam(targetEntity);
        if (targetTeam != null) {
            return;
        }
        team.addEntity(targetEntity);

        // Schedule a task to remove the entity from the red team after 200 ticks
        new TeamEntryRemoveTask(this,team, targetEntity).runTaskLater(Main.getInstance(), 200);
    }


    public void applyCriticalHit(EntityDamageByEntityEvent event) {

        Entity entity = event.getEntity();

        // Apply the damage multiplier for a critical hit only if it's not already a critical hit
        if (!event.isCritical()) {

            event.setDamage(event.getDamage() * CRITICAL_HIT_MULTIPLIER);


            // Add a sound effect to indicate a critical hit
            entity.getWorld().playSound(entity.getLocation(), Sound.ENTITY_PLAYER_ATTACK_CRIT, 1.0f, 1.0f);

            // Apply a particle effect to indicate a critical hit
            entity.getWorld().spawnParticle(Particle.CRIT, entity.getLocation().add(0, 1.5, 0), 20, 0, 0, 0, 0.5);
            entity.getWorld().spawnParticle(Particle.CRIT, entity.getLocation().add(0, 0.5, 0), 20, 0, 0, 0, 0.5);
        }
    }

    /**
     * Reset hit count when a damaged player is holding the sword.
     *
     * @param event The entity damage by entity event.
     */
    @EventHandler
    public void resetHitCount(EntityDamageByEntityEvent event) {
        Entity entity = event.getEntity();
        if (!(entity instanceof Player player)) {
            return;
        }

        String sword = decrypt(8515, -29179);

        if (!ShieldGuard.isHoldingWeapon(player, sword)) {
            return;
        }

        // Reset the hit count
        hits.remove(player);
    }

    /**
     * Stuns the given entity: it is held in place for the given seconds.
     *
     * @param entity The entity to stun.
     */
    private void startStun(Entity entity,int seconds) {
        if (entity.isDead()) return;
        if (stunnedEntities.contains(entity.getUniqueId())) {
            return;
        }

        entity.getWorld().playSound(entity.getLocation(), Sound.ENTITY_BREEZE_DEATH, 2.0f, .65f);
        stunnedEntities.add(entity.getUniqueId());

        PlayerDataStore.setEntry(entity.getUniqueId(), decrypt(8537, -16550), seconds);

        Location location = entity.getLocation();
        World world = location.getWorld();
        Location startingLocation = location.clone();
        UUID entityId = entity.getUniqueId();

        // Hold the entity in place
        new TeleportParticleTask(this,seconds, entity, entityId, startingLocation, world).runTaskTimer(Main.getInstance(), 0, 2);
    }



    @EventHandler
    public void cancelStunnedAttack(EntityDamageByEntityEvent event) {
        if (!(event.getDamager() instanceof Player player)) {
            return;
        }
        if (PlayerDataStore.hasEntry(player.getUniqueId(), decrypt(8534, 24704))) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onItemConsume(PlayerItemConsumeEvent event) {
        if (PlayerDataStore.hasEntry(event.getPlayer().getUniqueId(), decrypt(8541, -5211))) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onRightClickCancel(PlayerInteractEvent event) {
        if (event.getAction().isRightClick()) {
            if (PlayerDataStore.hasEntry(event.getPlayer().getUniqueId(), decrypt(8542, 200))) {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void reduceShieldDamage(EntityDamageByEntityEvent event) {
        Entity entity = event.getEntity();
        if (!(entity instanceof Player player)) {
            return;
        }

        String shield = decrypt(8543, -23438);

        if (!player.hasCooldown(Material.SHIELD)) return; // Player hasn't shield cooldown, exit the method

        if (!ShieldGuard.isHoldingWeapon(player, shield)) return;

        // Apply damage reduction
        event.setDamage(event.getDamage() * 0.8);
    }

    // Removes the positional XOR mask from one chunk of the string table
    private static String unmask(String chunk) {
        char[] chars = chunk.toCharArray();
        int position = 0;
        do {
            chars[position] = (char) (chars[position] ^ maskKey(position));
            position++;
        } while (position < chars.length);
        return new String(chars).intern();
    }

    private static int maskKey(int position) {
        switch (position % 7) {
            case 0: return 54;
            case 1: return 125;
            case 2: return 95;
            case 3: return 48;
            case 4: return 43;
            case 5: return 18;
            default: return 117;
        }
    }

    // Decrypts and caches an entry of the string table
    private static String decrypt(int id, int seed) {
        int index = (id ^ 0x2157) & 0xffff;
        if (DECRYPTED_STRINGS[index] == null) {
            char[] chars = ENCRYPTED_STRINGS[index].toCharArray();
            int shift = substitute(chars[0] & 0xff);
            int evenKey = (seed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((seed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            DECRYPTED_STRINGS[index] = new String(chars).intern();
        }
        return DECRYPTED_STRINGS[index];
    }

    // Byte substitution used to derive the decryption keys
    private static int substitute(int value) {
        switch (value) {
            case 0: return 44;
            case 1: return 166;
            case 2: return 66;
            case 3: return 204;
            case 4: return 6;
            case 5: return 93;
            case 6: return 176;
            case 7: return 29;
            case 8: return 69;
            case 9: return 78;
            case 10: return 98;
            case 11: return 7;
            case 12: return 63;
            case 13: return 231;
            case 14: return 153;
            case 15: return 201;
            case 16: return 186;
            case 17: return 108;
            case 18: return 31;
            case 19: return 5;
            case 20: return 223;
            case 21: return 117;
            case 22: return 81;
            case 23: return 228;
            case 24: return 15;
            case 25: return 196;
            case 26: return 247;
            case 27: return 145;
            case 28: return 41;
            case 29: return 87;
            case 30: return 181;
            case 31: return 165;
            case 32: return 138;
            case 33: return 139;
            case 34: return 61;
            case 35: return 12;
            case 36: return 112;
            case 37: return 17;
            case 38: return 56;
            case 39: return 54;
            case 40: return 102;
            case 41: return 141;
            case 42: return 252;
            case 43: return 99;
            case 44: return 226;
            case 45: return 96;
            case 46: return 24;
            case 47: return 42;
            case 48: return 95;
            case 49: return 177;
            case 50: return 217;
            case 51: return 238;
            case 52: return 174;
            case 53: return 132;
            case 54: return 169;
            case 55: return 227;
            case 56: return 220;
            case 57: return 59;
            case 58: return 254;
            case 59: return 60;
            case 60: return 179;
            case 61: return 225;
            case 62: return 51;
            case 63: return 89;
            case 64: return 219;
            case 65: return 123;
            case 66: return 236;
            case 67: return 65;
            case 68: return 32;
            case 69: return 164;
            case 70: return 216;
            case 71: return 131;
            case 72: return 127;
            case 73: return 79;
            case 74: return 119;
            case 75: return 205;
            case 76: return 212;
            case 77: return 245;
            case 78: return 251;
            case 79: return 242;
            case 80: return 77;
            case 81: return 173;
            case 82: return 64;
            case 83: return 142;
            case 84: return 45;
            case 85: return 239;
            case 86: return 199;
            case 87: return 70;
            case 88: return 105;
            case 89: return 167;
            case 90: return 230;
            case 91: return 248;
            case 92: return 67;
            case 93: return 188;
            case 94: return 243;
            case 95: return 244;
            case 96: return 118;
            case 97: return 202;
            case 98: return 210;
            case 99: return 218;
            case 100: return 206;
            case 101: return 150;
            case 102: return 148;
            case 103: return 71;
            case 104: return 1;
            case 105: return 126;
            case 106: return 233;
            case 107: return 48;
            case 108: return 114;
            case 109: return 28;
            case 110: return 40;
            case 111: return 20;
            case 112: return 224;
            case 113: return 215;
            case 114: return 143;
            case 115: return 104;
            case 116: return 124;
            case 117: return 111;
            case 118: return 33;
            case 119: return 72;
            case 120: return 25;
            case 121: return 232;
            case 122: return 168;
            case 123: return 50;
            case 124: return 160;
            case 125: return 161;
            case 126: return 18;
            case 127: return 134;
            case 128: return 46;
            case 129: return 135;
            case 130: return 207;
            case 131: return 76;
            case 132: return 9;
            case 133: return 11;
            case 134: return 191;
            case 135: return 209;
            case 136: return 175;
            case 137: return 37;
            case 138: return 241;
            case 139: return 193;
            case 140: return 213;
            case 141: return 92;
            case 142: return 85;
            case 143: return 136;
            case 144: return 55;
            case 145: return 182;
            case 146: return 86;
            case 147: return 151;
            case 148: return 178;
            case 149: return 250;
            case 150: return 171;
            case 151: return 129;
            case 152: return 116;
            case 153: return 68;
            case 154: return 100;
            case 155: return 144;
            case 156: return 155;
            case 157: return 246;
            case 158: return 26;
            case 159: return 23;
            case 160: return 208;
            case 161: return 22;
            case 162: return 13;
            case 163: return 43;
            case 164: return 253;
            case 165: return 221;
            case 166: return 74;
            case 167: return 4;
            case 168: return 80;
            case 169: return 10;
            case 170: return 57;
            case 171: return 197;
            case 172: return 75;
            case 173: return 194;
            case 174: return 159;
            case 175: return 211;
            case 176: return 149;
            case 177: return 82;
            case 178: return 109;
            case 179: return 106;
            case 180: return 53;
            case 181: return 97;
            case 182: return 62;
            case 183: return 120;
            case 184: return 163;
            case 185: return 8;
            case 186: return 192;
            case 187: return 172;
            case 188: return 47;
            case 189: return 183;
            case 190: return 113;
            case 191: return 137;
            case 192: return 154;
            case 193: return 19;
            case 194: return 39;
            case 195: return 73;
            case 196: return 125;
            case 197: return 52;
            case 198: return 16;
            case 199: return 222;
            case 200: return 2;
            case 201: return 27;
            case 202: return 140;
            case 203: return 255;
            case 204: return 170;
            case 205: return 49;
            case 206: return 200;
            case 207: return 0;
            case 208: return 91;
            case 209: return 83;
            case 210: return 3;
            case 211: return 30;
            case 212: return 152;
            case 213: return 122;
            case 214: return 229;
            case 215: return 88;
            case 216: return 84;
            case 217: return 21;
            case 218: return 198;
            case 219: return 34;
            case 220: return 157;
            case 221: return 249;
            case 222: return 189;
            case 223: return 103;
            case 224: return 90;
            case 225: return 147;
            case 226: return 162;
            case 227: return 128;
            case 228: return 115;
            case 229: return 146;
            case 230: return 203;
            case 231: return 35;
            case 232: return 184;
            case 233: return 180;
            case 234: return 190;
            case 235: return 94;
            case 236: return 38;
            case 237: return 14;
            case 238: return 36;
            case 239: return 121;
            case 240: return 101;
            case 241: return 133;
            case 242: return 107;
            case 243: return 214;
            case 244: return 235;
            case 245: return 130;
            case 246: return 158;
            case 247: return 187;
            case 248: return 237;
            case 249: return 240;
            case 250: return 185;
            case 251: return 156;
            case 252: return 234;
            case 253: return 110;
            case 254: return 195;
            default: return 58;
        }
    }

}
