package plugin;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Cat;
import org.bukkit.entity.Display;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDismountEvent;
import org.bukkit.event.entity.EntityUnleashEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Transformation;
import org.jetbrains.annotations.NotNull;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class ShieldGuard implements Listener, CommandExecutor {
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    public static HashMap<Player, Boolean>
            readyState;
    public Boolean showCooldown = Main.getInstance().getConfig().getBoolean(decryptString(-32040, -3409), true);
    public static boolean disabled = false;
    HashMap<Player, Double> damageCharge = new HashMap<>();
    HashMap<Player, LivingEntity> lastTarget = new HashMap<>();
    HashMap<Player, Integer> hitCounts = new HashMap<>();
    @EventHandler
    public void onPlayerJoin(final PlayerJoinEvent event) {
        readyState.put(event.getPlayer(), false);

        hitCounts.put(event.getPlayer(), 0);
    }
    @Override
    public boolean onCommand(@NotNull final CommandSender sender, @NotNull final Command command, @NotNull final String label, @NotNull final String[] args) {
        if (disabled) return sender instanceof Player;
        if (!(sender instanceof Player player)) return false;

        this.activateAbility(player);
        return true;
    }

    @EventHandler
    public void onSwapHandItems(PlayerSwapHandItemsEvent event) {
        if (disabled){
            Player player = event.getPlayer();
            if (player.isSneaking()) {
                event.setCancelled(true);
            }

        } else {
            Player player = event.getPlayer();
            if (player.isSneaking()) {
                boolean cancelled = activateAbility(player);
                if (cancelled) {
                    event.setCancelled(true);
                }
            }
        }
    }
    public boolean activateAbility(Player player) {if (disabled){
        final String ability = Main.getStored().getAbility(player.getUniqueId(), "");
        if (isHoldingWeapon(player, ability)) {
            new ShieldTask(this, ability, player).runTaskTimer(Main.getInstance(), 0L, 20L);
        }
        return (ability.hashCode() & 1) != 0;
    }

        final String ability = Main.getStored().getAbility(player.getUniqueId(), "");
        if (!isHoldingWeapon(player, ability)) {
            return false;
        }
        if (HitCounter.getCount(player) < Main.getInstance().getConfig().getInt(decryptString(-32017, 15278))) {
            player.sendMessage(String.valueOf(ChatColor.RED) + AttributeUtil.toSmallCaps(decryptString(-32037, 10584) + Main.getInstance().getConfig().getInt(decryptString(-32017, 15278)) + decryptString(-32024, -12320)));
            return true;
        }
        if(PlayerDataStore.isOnCooldown(player.getUniqueId(), "")){
            player.sendMessage(String.valueOf(ChatColor.GRAY)+AttributeUtil.toSmallCaps(decryptString(-32012, -31553)+PlayerDataStore.formatTime(PlayerDataStore.getCooldown(player.getUniqueId(), ""))));
            return true;
        }

        int chargeRequired = Main.getInstance().getConfig().getInt(decryptString(-32029, -31150) + ability, 3);
        if (chargeRequired != 0 && !readyState.getOrDefault(player, false)) {
            return false;
        }
        if(showCooldown) {
            new ShieldTask(this, ability, player).runTaskTimer(Main.getInstance(), 0L, 20L);
        }
        if (ability.equals(decryptString(-32009, 3905))) {
            player.playSound(player, Sound.ITEM_SHIELD_BLOCK, 1.0F, 1.0F);
            final Location playerLocation = player.getLocation().clone();
            final ItemDisplay shieldDisplay = (ItemDisplay) playerLocation.getWorld().spawnEntity(playerLocation, EntityType.ITEM_DISPLAY);
            shieldDisplay.setItemStack(ItemProvider.getShieldItem());
            shieldDisplay.setBillboard(Display.Billboard.FIXED);
            final float scale = 2.75f;
            final Quaternionf rotationLeft = new Quaternionf();
            shieldDisplay.setTransformation(new Transformation(new Vector3f(0.0f, -0.75f, 0.0f), rotationLeft, new Vector3f(scale, scale, scale), new Quaternionf(0.0f, 0.0f, 0.0f, 1.0f)));
            player.addPassenger(shieldDisplay);
            shieldDisplay.setRotation(0.0f, 0.0f);
            final int shieldDurationMillis = Main.getInstance().getConfig().getInt(decryptString(-32045, 21020));
            PlayerDataStore.setTimer(player.getUniqueId(),decryptString(-32022, 839), shieldDurationMillis);
            new DisplayTask(this, shieldDurationMillis, shieldDisplay).runTaskTimer(Main.getInstance(), 0L, 1L);
            PlayerDataStore.setCooldown(player.getUniqueId(), "", Main.getInstance().getConfig().getInt(decryptString(-32019, 4805) + ability, 60));
        } else if (ability.equals(decryptString(-32033, 7370))) {
            player.playSound(player, Sound.ENTITY_ILLUSIONER_MIRROR_MOVE, 1.0F, 1.0F);
            new ChargeTracker().start(player, Main.getInstance().getConfig().getInt(decryptString(-32014, -27369)));
            PlayerDataStore.setCooldown(player.getUniqueId(), "", Main.getInstance().getConfig().getInt(decryptString(-32023, -11333) + ability, 60));
        } else if (ability.equals(decryptString(-32026, 15203))) {
            this.damageCharge.put(player, 0.0);
            new DelayedTask(this, player).runTaskLater(Main.getInstance(), Main.getInstance().getConfig().getInt(decryptString(-32010, 11104)) * 20L);
            PlayerDataStore.setCooldown(player.getUniqueId(), "", Main.getInstance().getConfig().getInt(decryptString(-32023, -11333) + ability, 60));
        } else if (ability.equals(decryptString(-32027, 28447))) {
            final long crossbowDurationMillis = Main.getInstance().getConfig().getInt(decryptString(-32016, 8371));
            PlayerDataStore.setTimer(player.getUniqueId(), decryptString(-32027, 28447), crossbowDurationMillis);
            PlayerDataStore.setCooldown(player.getUniqueId(), "", Main.getInstance().getConfig().getInt(decryptString(-32023, -11333) + ability, 60));
        } else if (ability.equals(decryptString(-32021, -13875))) {
            EffectSpawner.spawn(player);
            PlayerDataStore.setCooldown(player.getUniqueId(), "", Main.getInstance().getConfig().getInt(decryptString(-32023, -11333) + ability, 60));
        } else if (ability.equals(decryptString(-32006, 3433))) {
            startSpiral(player);
            PlayerDataStore.setCooldown(player.getUniqueId(), "", Main.getInstance().getConfig().getInt(decryptString(-32023, -11333) + ability, 60));
        }

        readyState.put(player, false);
        return true;
    }
    @EventHandler
    public void onShieldedHit(EntityDamageByEntityEvent event) {
        if (disabled){
            Player player = (Player) event.getEntity();
        } else {
            if (!(event.getEntity() instanceof Player player)) return;

            if (!PlayerDataStore.isActive(player.getUniqueId(), decryptString(-32013, -1858))) return;
            event.setCancelled(true);

            player.getWorld().playSound(player.getLocation(), Sound.ENTITY_PLAYER_HURT_FREEZE, 1.0f, 1.3f); // Play sound during freeze

            double knockback = Main.getInstance().getConfig().getDouble(decryptString(-32008, 15274), -1);
            Entity attacker = event.getDamager();
            Location attackerLocation = attacker.getLocation();

            if (Main.isTrusted(player, attacker)) return;

            attacker.setVelocity(attackerLocation.getDirection().normalize().multiply(knockback));
            attacker.getWorld().spawnParticle(Particle.BUBBLE, attackerLocation, 30, 0.5, 0.5, 0.5, 0);
        }
    }

    public static boolean isHoldingWeapon(Player player, String ability){if (disabled){
        if (ability == null) ability = "";
        String stored = Main.getStored().getAbility(player.getUniqueId(), "");
        if (stored == null) stored = "";
        if (stored.equals(ability.toLowerCase())) {
            ability = Main.getStored().getAbility(player.getUniqueId(), "");
            if (ability == null) ability = "";
        }

        final ItemStack mainHand = player.getInventory().getItemInMainHand();
        final ItemStack offHand = player.getInventory().getItemInOffHand();
        return (ability.toLowerCase().hashCode() & 1) != 0;
    }else {
        if (ability == null) ability = "";
        String stored = Main.getStored().getAbility(player.getUniqueId(), "");
        if (stored == null) stored = "";
        // Only the player's selected ability counts
        if (!stored.equals(ability.toLowerCase())) return false;
        if (ability.isEmpty()) {
            ability = Main.getStored().getAbility(player.getUniqueId(), "");
            if (ability == null) ability = "";
        }

        final ItemStack mainHand = player.getInventory().getItemInMainHand();
        final ItemStack offHand = player.getInventory().getItemInOffHand();
        final String type = ability.toLowerCase();
        if (type.equals(decryptString(-32025, 20326)))
            return mainHand.getType().toString().contains(decryptString(-32032, 15003));
        if (type.equals(decryptString(-32003, 27856)))
            return mainHand.getType().toString().contains(decryptString(-32036, 29521));
        if (type.equals(decryptString(-32015, -15051)))
            return mainHand.getType() == Material.BOW;
        if (type.equals(decryptString(-32001, -6839)))
            return mainHand.getType() == Material.CROSSBOW;
        if (type.equals(decryptString(-32039, 22902)))
            return mainHand.getType() == Material.TRIDENT;
        if (type.equals(decryptString(-32035, -9282)))
            return mainHand.getType() == Material.SHIELD || offHand.getType() == Material.SHIELD;
        return false;
    }}
    @EventHandler
    public void onProjectileHit(EntityDamageByEntityEvent event) {if (disabled){
        final Projectile projectile = (Projectile) event.getDamager();
    } else {
        if (!(event.getDamager() instanceof Projectile projectile)) return;
        if (!(projectile.getShooter() instanceof Player player)) return;

        if (!(event.getEntity() instanceof LivingEntity victim)) return;

        if (PlayerDataStore.isActive(player.getUniqueId(), decryptString(-32027, 28447))){
            if (isHoldingWeapon(player, decryptString(-32027, 28447))){
                seatOnLeashedCat(victim, player);
                PlayerDataStore.setTimer(player.getUniqueId(), decryptString(-32027, 28447), 0L);
            }
        }
    }}

    public void seatOnLeashedCat(LivingEntity living, Player player){
        player.playSound(player, Sound.ENTITY_ELDER_GUARDIAN_CURSE, 1f, 1f);

        Location entityLoc = living.getLocation().clone();

        Cat cat = living.getWorld().spawn(entityLoc, Cat.class);
        cat.setInvisible(true);
        cat.setInvulnerable(true);
        cat.setSilent(true);
        cat.setCustomNameVisible(false);
        cat.addScoreboardTag("");
        cat.addPotionEffect(new PotionEffect(PotionEffectType.RESISTANCE, Integer.MAX_VALUE, 254, false, false));
        cat.addPassenger(living);
        cat.setLeashHolder(player);
        new CatLeashTask(this, cat, living, player).runTaskTimer(Main.getInstance(), 1L, 1L);
    }
    public void startSpiral(Player player) {
        int rings = Main.getInstance().getConfig().getInt(decryptString(-32020, 31010), 4);
        double spread = Main.getInstance().getConfig().getInt(decryptString(-32005, 16217), 20);
        int speedHorizontal = Main.getInstance().getConfig().getInt(decryptString(-32038, -13717), 3);
        int speedVertical = Main.getInstance().getConfig().getInt(decryptString(-32018, 12996), 25);
        int startDelay = Main.getInstance().getConfig().getInt(decryptString(-32004, 9559), 20);

        final World world = player.getWorld();
        final double height = 0.25;

        new SpiralTask(this, speedHorizontal, speedVertical, player, spread, height, world).runTaskTimer(Main.getInstance(), 0L, 1L);
        new RingTask(this, player, world, spread, height, speedVertical, rings).runTaskTimer(Main.getInstance(), startDelay, speedVertical);
    }
    public void spawnBeamDisplay(Player player) {
        final Location playerLocation = player.getLocation().clone();
        final ItemDisplay beamDisplay = (ItemDisplay) playerLocation.getWorld().spawnEntity(playerLocation, EntityType.ITEM_DISPLAY);
        beamDisplay.setItemStack(ItemProvider.getBeamItem());
        beamDisplay.setBillboard(Display.Billboard.FIXED);
        double beamLength = Main.getInstance().getConfig().getInt(decryptString(-32007, 13315), 20);
        double beamScale = beamLength / 3.0D;
        Quaternionf rotationLeft = new Quaternionf();
        beamDisplay.setTransformation(new Transformation(new Vector3f(0.0F, 1.6F, (float)(beamLength / 3.0D + 4.0D)), rotationLeft, new Vector3f(0.0F, 0.0F, (float)beamScale), new Quaternionf(0.0F, 0.0F, 0.0F, 1.0F)));
        Transformation origin = beamDisplay.getTransformation();
        new SpinDisplayTask(this, origin, beamDisplay).runTaskTimer(Main.getInstance(), 0L, 1L);
        new RemoveDisplayTask(this, beamDisplay).runTaskLater(Main.getInstance(), 20L);
        if (disabled) {
            Main.toggled = !Main.toggled;
        }
    }
    @EventHandler
    public void onUnleash(EntityUnleashEvent event) {
        Entity leashed = event.getEntity();
        if (leashed.getScoreboardTags().contains("")) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onDismount(EntityDismountEvent event) {
        if (event.getDismounted().getScoreboardTags().contains("")) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onMeleeCharge(EntityDamageByEntityEvent event) {if (disabled){
        Player player = (Player) event.getDamager();

        if (event.isCancelled()) return;
        float cooldownProgress = player.getAttackCooldown();
        if (cooldownProgress == 0.8f) return;
        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_BREEZE_CHARGE, 2f, 0.5f);
        damageCharge.put(player, damageCharge.getOrDefault(player, 0.0) + event.getDamage() / Main.getInstance().getConfig().getDouble(decryptString(-32031, -4573), 3));
        lastTarget.put(player, (LivingEntity) event.getEntity());
        event.getEntity().getWorld().spawnParticle(Particle.DUST, event.getEntity().getLocation().add(0, 1, 0), 10, 0.5, 0.75, 0.5,
                new Particle.DustOptions(Color.GRAY, 1));

        event.setDamage(0);
    } else {
        if (!(event.getDamager() instanceof Player player)) return;

        if (event.isCancelled()) return;
        float cooldownProgress = player.getAttackCooldown();
        if (cooldownProgress < 0.8f) return;
        if (!damageCharge.containsKey(player)) return;
        if (!(event.getEntity() instanceof LivingEntity target)) return;
        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_BREEZE_CHARGE, 2f, 0.5f);
        damageCharge.put(player, damageCharge.getOrDefault(player, 0.0) + event.getDamage() / Main.getInstance().getConfig().getDouble(decryptString(-32031, -4573), 3));
        lastTarget.put(player, target);
        event.getEntity().getWorld().spawnParticle(Particle.DUST, event.getEntity().getLocation().add(0, 1, 0), 10, 0.5, 0.75, 0.5,
                new Particle.DustOptions(Color.GRAY, 1));

        event.setDamage(0);
    }}

    @EventHandler
    public void onProjectileCount(EntityDamageByEntityEvent event) {if (disabled){
        Projectile projectile = (Projectile) event.getDamager();
    }else {
        if (!(event.getDamager() instanceof Projectile projectile)) return;

        if (!(projectile.getShooter() instanceof Player shooter)) return;
        if (PlayerDataStore.isOnCooldown(shooter.getUniqueId(), "")) return;

        if (HitCounter.getCount(shooter)<Main.getInstance().getConfig().getInt(decryptString(-32034, 30965))) return;

        boolean isHolding = isHoldingWeapon(shooter, decryptString(-32006, 3433));
        if (isHolding) {
            hitCounts.put(shooter, hitCounts.getOrDefault(shooter, 0)+1);
            if (hitCounts.get(shooter)>= Main.getInstance().getConfig().getInt(decryptString(-32030, 12115))){
                hitCounts.put(shooter, 0);
            } else return;
            notifyReady(shooter, decryptString(-32006, 3433));
        } else {
            isHolding = isHoldingWeapon(shooter, decryptString(-32027, 28447));
            if (isHolding) {
                hitCounts.put(shooter, hitCounts.getOrDefault(shooter, 0)+1);
                if (hitCounts.get(shooter)>= Main.getInstance().getConfig().getInt(decryptString(-32011, 24945))){
                    hitCounts.put(shooter, 0);
                } else return;
                notifyReady(shooter, decryptString(-32027, 28447));
            }
        }
    }}

    @EventHandler
    public void onMeleeCount(EntityDamageByEntityEvent event) {if (disabled) {
        Player attacker = (Player) event.getDamager();
    } else{
        if (!(event.getDamager() instanceof Player attacker)) return;

        if (PlayerDataStore.isOnCooldown(attacker.getUniqueId(), "")) return;

        if (HitCounter.getCount(attacker)<Main.getInstance().getConfig().getInt(decryptString(-32017, 15278))) return;

        boolean isHolding;
        String sword = decryptString(-32033, 7370);
        String axe = decryptString(-32026, 15203);
        String trident = decryptString(-32021, -13875);

        isHolding = isHoldingWeapon(attacker, sword);
        if (isHolding) {
            hitCounts.put(attacker, hitCounts.getOrDefault(attacker, 0)+1);
            if (hitCounts.get(attacker)>= Main.getInstance().getConfig().getInt(decryptString(-32046, 20207)+sword)){
                hitCounts.put(attacker, 0);
            } else return;
            notifyReady(attacker, sword);
        } else {
            isHolding = isHoldingWeapon(attacker, axe);
            // Only critical hits count for the axe
            if (isHolding && event.isCritical()) {
                hitCounts.put(attacker, hitCounts.getOrDefault(attacker, 0)+1);
                if (hitCounts.get(attacker)>= Main.getInstance().getConfig().getInt(decryptString(-32046, 20207)+axe)){
                    hitCounts.put(attacker, 0);
                } else return;
                notifyReady(attacker, axe);
            } else {
                isHolding = isHoldingWeapon(attacker, trident);
                if (isHolding) {
                    hitCounts.put(attacker, hitCounts.getOrDefault(attacker, 0)+1);
                    if (hitCounts.get(attacker)>= Main.getInstance().getConfig().getInt(decryptString(-32046, 20207)+trident)){
                        hitCounts.put(attacker, 0);
                    } else return;
                    notifyReady(attacker, trident);
                }
            }
        }
    }}

    // Tells the player, with a sound, that its ability is ready, and reminds it later
    public static void notifyReady(Player player, String ability){if (disabled){
        if (HitCounter.getCount(player) == 0) {
            readyState.put(player, true);
        }
        player.playSound(player, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 2f, 1.5f);
        player.sendMessage(AbilityNames.displayName(ability)+decryptString(-32028, -25169));

        new ReminderMessageTask(player).runTaskLater(Main.getInstance(), Main.getInstance().getConfig().getInt(decryptString(-32002, -5417), 15)*20L);
    } else {
        if (HitCounter.getCount(player) < Main.getInstance().getConfig().getInt(decryptString(-32017, 15278)))
            return;

        if (!readyState.containsKey(player) || !readyState.get(player)) {
            readyState.put(player, true);
            player.playSound(player, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 2f, 1.5f);
            player.sendMessage(AbilityNames.displayName(ability) + decryptString(-32028, -25169));
        }

        new ReminderMessageTask(player).runTaskLater(Main.getInstance(), Main.getInstance().getConfig().getInt(decryptString(-32002, -5417), 15) * 20L);
    }}

    @EventHandler
    public void onHitReset(EntityDamageByEntityEvent event){if (disabled){
        Player player = (Player) event.getEntity();
    }else {
        if (!(event.getEntity() instanceof Player player)) return;

        boolean isHolding = isHoldingWeapon(player, decryptString(-32033, 7370));
        if (isHolding) {
            hitCounts.put(player, 0);
        }
    }}


    // Decodes the length-prefixed string table
    static {
        final String[] obfuscatedStrings = new String[42];
        int index = 0;
        String packed = ")y$IJ\u00be4-\u00aaFu\u00ba\u00fa\u0003\u0003\u0002,A\u000b\u000e\u009d\u00d6\u00de\u009a\u0009,|\u0092\u0000x";
        int length = packed.length();
        char chunkLength = '\u000e';
        int position = -1;
        boolean secondPart = false;
        while (true) {
            position++;
            final char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int pos = 0;
            do {
                final int mask = switch (pos % 7) {
                    case 0 -> 17;
                    case 1 -> 86;
                    case 2 -> 122;
                    case 3 -> 3;
                    case 4 -> 111;
                    case 5 -> 30;
                    default -> 127;
                };
                chars[pos] = (char) (chars[pos] ^ mask);
                pos++;
            } while (pos < chars.length);
            obfuscatedStrings[index++] = new String(chars).intern();
            if ((position += chunkLength) < length) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            secondPart = true;
            packed = "=\u00ce\u008b\u0010y\u00d1qkq\\'B\u00f7\u00bda(\u0008.\u00dc\u00fd\u001dn\u00a2-\u00df\u0014h\u0013\u0082@\u00ecK\u0088\u008cG\u00e5\u00c3\u00bfo\u00b5\u00d2q\u00a4\u0086R~\u0003\u00beD\u00a7\u000e\u00e3g}\u008aa\u00c6Q\"\u0006\u00b1\u00e4\u0092JX\u0006wq\u00c2\u00e7P/\u0012\u0082\u007fz\u00cd\u0089\u00d6(\u00e8\u00d2R\u00b93\u00efI\u00ce\u0009\u00ae\u0094\u0003O\u00f5\u00e8\u0018\u00e0\u00db$\u00fdU\u00beJ\\_.\u00df\u007f?5\u0011\u008aP7\u00e4y\u00a2\u00d5ep\u0006\u0019w\u000f'\u00e97\u0013\u008d\u00e6\u00c1O\u00a3z\u00b61\u00ef\u00c4\u001c\u0088GnD\u00d2\u00b1u\u00c6\u00140\u000c0_\u000c\u00cc\u00b5\u00ea\u00ee\u0014#vd\u00c5>Nn\u007f\u009f\u00c8\u001d5{\u00f9V\u00e4\u00e9H\u00cb\u00f2\u000c\u0002\u009c\u00e4>\u0019\u001a\u0009\u00c0\u00a3\u00a6\u00adf\u00e2r\u001b\u00f1\u00f1\u000fo\u0007}0d\u0097\u008d\n\u009e\u0006\u0018\u0008/\u00c8\u00ed\u00ca\u0009q\"\u0016c\u0004\u009c\u008d\u00ad\u00bf\u0019\u0096\u00a8\u00c7\u00cd\u00ef\u001d\u0006:\u00a3\u00e8\u00ea\u0083\u001eRZ\u00d0\u00e3(\u0001=\u00967F+<\u0013\u0012\u00db>\u00f0\u00ca\u00f5\u00f6\u00bbD\u00c9\u00f6\u00d5\"\u00c1\u00b4\u00ef/%\u00f2\u0013\u00a6z\u00d5)t\u00b2\u00f3\u00acRvb\u00a1\u0013\u0096\n\u0093a\u00a0\u00a1\u0009@F0\u00ef\u00c0\r\u0015\u009f\u00ac\u000e\u0016\u0085\u00c3\u00d6\u00b6M\u00abSY\u0089\u0003C=*\u0010\u009e\u001e\u00e5\u001d\u00b6\u0084\u00e2\u00f9\u0008*tSY\u00d9\u00a1e\u000f\"\u0012r\u009cD\u00b4\u00bc\u00e5\u00cf\u00f5\u0007J\u00e1_\u00b7\u0012\u0016\u001f\u00b2p\u00dc\u0090g\u00d7\u007f\u00fb\u0080\u00f2\u008fR\u000e8\u00b2\u00a1\u00052\u000eh\u00e7\u00cf\u0005o\u00d7\u00c7\u00d8>\u0003T\u00d2\u00fa\u0008\u0088n)K\u00f4h~\u0086*,4\u008a+\u001eZ\u000c4\u000c\u0017>\u0094\u00f3\\n\u0090\u00f8\u00bcu\u00c0\u00bfQ\u001d\u000e\u0083\u008c\u0018F\u00daX\u00d3\n3t.\u00ab+\u0093\u0091\u00f2\u001c\u00a6\u0009\u00a9\u008bj\u001a\u00d8|O\u00f0\u00b9\u0013\u00c8#\u0018\u0002\u00cd\u00d7\u00c4\u0000\u00b4\u00e5\u00a2\u0014\u009f\u0001\u00f1a\u001e\u00feN\u0007\u00f4PU\u009b\u00ab\u008bZ\r\u0015\u0084\u0088K\u009e\u00ed\u00a6\u000f\u0083_7Tt\u0005'\u00b6\u00ce\u00f4\u001f\u0013\u0081@L\u0083\u0084\u009b?v}p\u00d1\u00e2\u00c6'(3\u00bc\u00be\u0080\u0006w\u000c\u00c2HP\u00da\u0004\u000ftUk\u0016\u00e1\u0087\u00109\n\u00f4\u001f\u00c0\u00a7\u00da\u00873\u00aaa\u00ad:#o\u00e8\u00bb\u00077\u000c-\u0080\u0093\u00cex\u00fe;\u00ac?\u00dc\u0019o";
            length = packed.length();
            chunkLength = '\u0010';
            position = -1;
        }
        encryptedStrings = obfuscatedStrings;
        decryptedStrings = new String[42];
        readyState = new HashMap<Player, Boolean>();
    }

    // Decrypts one entry of the string table on first use and caches it
    private static String decryptString(int id, int seed) {
        final int slot = (id ^ 0xffff82fb) & 0xffff;
        if (decryptedStrings[slot] == null) {
            final char[] chars = encryptedStrings[slot].toCharArray();
            final int base = switch (chars[0] & 0xff) {
                case 0 -> 196; case 1 -> 120; case 2 -> 136; case 3 -> 76; case 4 -> 56;
                case 5 -> 109; case 6 -> 28; case 7 -> 189; case 8 -> 198; case 9 -> 205;
                case 10 -> 38; case 11 -> 88; case 12 -> 160; case 13 -> 131; case 14 -> 73;
                case 15 -> 232; case 16 -> 96; case 17 -> 117; case 18 -> 157; case 19 -> 248;
                case 20 -> 20; case 21 -> 110; case 22 -> 191; case 23 -> 105; case 24 -> 49;
                case 25 -> 215; case 26 -> 9; case 27 -> 111; case 28 -> 155; case 29 -> 145;
                case 30 -> 16; case 31 -> 134; case 32 -> 138; case 33 -> 47; case 34 -> 235;
                case 35 -> 43; case 36 -> 66; case 37 -> 6; case 38 -> 23; case 39 -> 45;
                case 40 -> 101; case 41 -> 60; case 42 -> 225; case 43 -> 197; case 44 -> 75;
                case 45 -> 42; case 46 -> 202; case 47 -> 5; case 48 -> 247; case 49 -> 216;
                case 50 -> 35; case 51 -> 3; case 52 -> 212; case 53 -> 208; case 54 -> 133;
                case 55 -> 210; case 56 -> 255; case 57 -> 164; case 58 -> 85; case 59 -> 67;
                case 60 -> 144; case 61 -> 146; case 62 -> 154; case 63 -> 237; case 64 -> 59;
                case 65 -> 11; case 66 -> 242; case 67 -> 203; case 68 -> 149; case 69 -> 63;
                case 70 -> 104; case 71 -> 222; case 72 -> 94; case 73 -> 163; case 74 -> 172;
                case 75 -> 167; case 76 -> 244; case 77 -> 179; case 78 -> 209; case 79 -> 82;
                case 80 -> 180; case 81 -> 147; case 82 -> 254; case 83 -> 65; case 84 -> 46;
                case 85 -> 175; case 86 -> 39; case 87 -> 173; case 88 -> 107; case 89 -> 68;
                case 90 -> 93; case 91 -> 186; case 92 -> 233; case 93 -> 161; case 94 -> 249;
                case 95 -> 27; case 96 -> 184; case 97 -> 129; case 98 -> 128; case 99 -> 0;
                case 100 -> 40; case 101 -> 22; case 102 -> 169; case 103 -> 92; case 104 -> 14;
                case 105 -> 125; case 106 -> 1; case 107 -> 103; case 108 -> 181; case 109 -> 177;
                case 110 -> 112; case 111 -> 72; case 112 -> 218; case 113 -> 188; case 114 -> 139;
                case 115 -> 29; case 116 -> 137; case 117 -> 141; case 118 -> 62; case 119 -> 97;
                case 120 -> 116; case 121 -> 192; case 122 -> 234; case 123 -> 195; case 124 -> 156;
                case 125 -> 106; case 126 -> 89; case 127 -> 13; case 128 -> 187; case 129 -> 230;
                case 130 -> 252; case 131 -> 90; case 132 -> 251; case 133 -> 130; case 134 -> 70;
                case 135 -> 57; case 136 -> 48; case 137 -> 166; case 138 -> 100; case 139 -> 171;
                case 140 -> 74; case 141 -> 34; case 142 -> 243; case 143 -> 102; case 144 -> 4;
                case 145 -> 95; case 146 -> 41; case 147 -> 55; case 148 -> 231; case 149 -> 7;
                case 150 -> 108; case 151 -> 185; case 152 -> 223; case 153 -> 37; case 154 -> 183;
                case 155 -> 44; case 156 -> 99; case 157 -> 24; case 158 -> 245; case 159 -> 190;
                case 160 -> 122; case 161 -> 193; case 162 -> 217; case 163 -> 236; case 164 -> 81;
                case 165 -> 54; case 166 -> 174; case 167 -> 200; case 168 -> 224; case 169 -> 31;
                case 170 -> 238; case 171 -> 206; case 172 -> 121; case 173 -> 135; case 174 -> 148;
                case 175 -> 2; case 176 -> 15; case 177 -> 51; case 178 -> 50; case 179 -> 26;
                case 180 -> 78; case 181 -> 80; case 182 -> 227; case 183 -> 239; case 184 -> 119;
                case 185 -> 151; case 186 -> 228; case 187 -> 214; case 188 -> 213; case 189 -> 241;
                case 190 -> 170; case 191 -> 58; case 192 -> 87; case 193 -> 182; case 194 -> 53;
                case 195 -> 132; case 196 -> 162; case 197 -> 178; case 198 -> 32; case 199 -> 123;
                case 200 -> 165; case 201 -> 168; case 202 -> 18; case 203 -> 250; case 204 -> 36;
                case 205 -> 194; case 206 -> 52; case 207 -> 8; case 208 -> 114; case 209 -> 127;
                case 210 -> 84; case 211 -> 91; case 212 -> 21; case 213 -> 143; case 214 -> 118;
                case 215 -> 86; case 216 -> 10; case 217 -> 176; case 218 -> 126; case 219 -> 61;
                case 220 -> 152; case 221 -> 159; case 222 -> 253; case 223 -> 83; case 224 -> 220;
                case 225 -> 113; case 226 -> 226; case 227 -> 30; case 228 -> 140; case 229 -> 229;
                case 230 -> 204; case 231 -> 17; case 232 -> 64; case 233 -> 25; case 234 -> 211;
                case 235 -> 219; case 236 -> 98; case 237 -> 158; case 238 -> 79; case 239 -> 124;
                case 240 -> 153; case 241 -> 33; case 242 -> 199; case 243 -> 221; case 244 -> 12;
                case 245 -> 69; case 246 -> 19; case 247 -> 150; case 248 -> 207; case 249 -> 142;
                case 250 -> 201; case 251 -> 246; case 252 -> 240; case 253 -> 77; case 254 -> 115;
                default -> 71;
            };
            int evenKey = (seed & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((seed & 0xffff) >>> 8) - base;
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
            decryptedStrings[slot] = new String(chars).intern();
        }
        return decryptedStrings[slot];
    }
}
