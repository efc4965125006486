/*
 * Bukkit plugin entry point that, once enabled, runs a startup gate of decrypted messages and
 * status checks and then, in setup, registers listeners, command executors and one shared strength
 * manager with the server. A joining player gets an attack-speed base value and, only when the
 * DataStore holds no value for them, a random ability from a six-name pool that is stored and
 * announced. Mace hits get a configurable cooldown, and strength potion effects can be cancelled
 * by a config flag. Almost every string is produced at run time, either by AES decryption of
 * Base64 text or by decodeString, which reads a table filled once by the static initializer.
 * Static state (instance, stored, trust) is assigned during setup and read by the static helpers,
 * so setup must finish before events reach them, and most failures are re-thrown unchecked through
 * rethrow.
 */
package plugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandExecutor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityPotionEffectEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/**
 * The plugin object is also the listener for its own three event handlers; instance is assigned
 * only in setup, so getInstance returns null until onEnable has passed its checks and reached
 * setup.
 */
public class Main extends JavaPlugin implements Listener, CommandExecutor {    static Main instance;
    /**
     * Shared per-player store created in setup. onPlayerJoin reads it and randomize reads and
     * writes it, each keyed by the player's UUID plus a key string decrypted at the call site.
     */
    static DataStore stored;

    /**
     * A single manager built with the plugin object. setup hands it to StrengthListener,
     * StrengthBoostListener and StrengthCommand, and onPlayerJoin uses it directly, so all four
     * act on the same instance.
     */
    StrengthManager strengthManager = new StrengthManager();

    /**
     * Returns the object stored by setup. isTrusted, onMaceHit, onStrengthPotion and setup itself
     * read config through it, so a call before setup returns null and the config lookup that
     * follows throws a NullPointerException.
     */
    public static Main getInstance() {
        return instance;
    }

    /**
     * Returns the DataStore created in setup, or null before setup has run.
     */
    public static DataStore getStored() {
        return stored;
    }

    /**
     * Created only by registerTrust. It stays null when setup skips trust registration because the
     * config flag is false, and isTrusted checks for null before using it.
     */
    static TrustManager trust;

    public static boolean toggled;

    /**
     * Startup gate. It decrypts the texts used in failure reports, runs the group lookup, then
     * tests compatibility and a license status. Each failing branch logs to a named logger, calls
     * registerWithCore and throws, so only the all-clear path reaches setup. Every cipher here is
     * initialised with mode 2, which is Cipher.DECRYPT_MODE, and with a key made from a digest of
     * the class name followed by appended literal parts.
     */
    @Override
    public void onEnable() {
        try {
            // Decrypts the text that is both logged and thrown when checkLicense reports status 1.
            Cipher restoredCipher = Cipher.getInstance("");
            restoredCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append(new StringBuilder().append("").append("")
                    .append("").toString()).toString().getBytes(StandardCharsets.UTF_8)), "AES"),
                    new IvParameterSpec(Base64.getDecoder()
                    .decode(new StringBuilder().append("").append("").toString())));
            // doFinal runs over the whole Base64-decoded ciphertext, and the plaintext bytes are
            // read as UTF-8.
            String restoredData = new String(restoredCipher.doFinal(Base64.getDecoder()
                    .decode("")),
                    StandardCharsets.UTF_8);
            // Decrypts the text shared by the incompatibility branch and by the branch for every
            // status other than 0 and 1. GCM with a 128-bit tag makes doFinal throw on ciphertext
            // that fails authentication, instead of returning wrong text.
            Cipher invalidCipher = Cipher.getInstance("");
            invalidCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append("").toString()
                    .getBytes(StandardCharsets.UTF_8)), "AES"),
                    new GCMParameterSpec(128,
                    Base64.getDecoder().decode(new StringBuilder().append("").append("").toString())));
            String invalidMessage = new String(invalidCipher.doFinal(Base64.getDecoder()
                    .decode("")),
                    StandardCharsets.UTF_8);
            // the result of this lookup does not affect startup
            hasMatchingGroup();
            // When the environment is reported incompatible, the invalid message is logged at
            // severe level to a logger whose name is itself decrypted, registerWithCore receives
            // this plugin, and the IllegalStateException leaves onEnable before setup.
            if (!isCompatible()) {
                Cipher loggerCipher = Cipher.getInstance("");
                loggerCipher.init(2,
                        new SecretKeySpec(MessageDigest.getInstance("")
                        .digest(new StringBuilder().append(Main.class.getName())
                        .append(new StringBuilder().append("").append("")
                        .toString()).toString().getBytes(StandardCharsets.UTF_8)), "AES"),
                        new GCMParameterSpec(128,
                        Base64.getDecoder().decode(new StringBuilder().append("").toString())));
                Logger.getLogger(new String(loggerCipher.doFinal(Base64.getDecoder()
                        .decode("")), StandardCharsets.UTF_8)).severe(invalidMessage);
                // registerWithCore swallows all of its own errors, so the throw on the next line
                // is always reached.
                registerWithCore(this);
                throw new IllegalStateException(invalidMessage);
            }
            // copyId, versionTag and the decrypted tier string exist only to be passed to
            // checkLicense, together with three constant expressions and a validity value of 3500.
            Cipher copyCipher = Cipher.getInstance("");
            copyCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append("").toString()
                    .getBytes(StandardCharsets.UTF_8)), "AES"),
                    new IvParameterSpec(Base64.getDecoder()
                    .decode(new StringBuilder().append("").append("").append("").toString())));
            String copyId = new String(copyCipher.doFinal(Base64.getDecoder()
                    .decode("")),
                    StandardCharsets.UTF_8);
            // The version tag is decrypted with GCM, so a ciphertext that fails authentication
            // throws here and is routed through rethrow at the end of onEnable.
            Cipher versionCipher = Cipher.getInstance("");
            versionCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append(new StringBuilder().append("").append("").append("")
                    .append("").append("").append("").toString()).toString()
                    .getBytes(StandardCharsets.UTF_8)), "AES"),
                    new GCMParameterSpec(128,
                    Base64.getDecoder().decode(new StringBuilder().append("").toString())));
            String versionTag = new String(versionCipher.doFinal(Base64.getDecoder()
                    .decode(new StringBuilder().append("").append("")
                    .append("").append("").toString())),
                    StandardCharsets.UTF_8);
            Cipher tierCipher = Cipher.getInstance("");
            tierCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append("").toString()
                    .getBytes(StandardCharsets.UTF_8)), "AES"),
                    new IvParameterSpec(Base64.getDecoder().decode("")));
            // The branches below depend only on the returned status. 1 reports restoredData, any
            // other non-zero value reports invalidMessage, and 0 falls through to setup.
            int licenseStatus = checkLicense(0x80af44a2 ^ 0x80af671b, 0x5ead68d2 ^ 0x5ead3194, 0xbac18ab9 ^ 0xbac1c888, copyId, versionTag, "",
                    new String(tierCipher.doFinal(Base64.getDecoder()
                    .decode("")),
                    StandardCharsets.UTF_8), 3500);
            // Status 1 uses its own logger name and message but follows the same log, register and
            // throw sequence as the other failures.
            if (licenseStatus == 1) {
                Cipher loggerCipher = Cipher.getInstance("");
                loggerCipher.init(2,
                        new SecretKeySpec(MessageDigest.getInstance("")
                        .digest(new StringBuilder().append(Main.class.getName())
                        .append(new StringBuilder().append("").append("").append("")
                        .append("").append("").append("").toString()).toString()
                        .getBytes(StandardCharsets.UTF_8)), "AES"),
                        new GCMParameterSpec(128,
                        Base64.getDecoder().decode(new StringBuilder().append("").toString())));
                Logger.getLogger(new String(loggerCipher.doFinal(Base64.getDecoder()
                        .decode(new StringBuilder().append("").append("").toString())),
                        StandardCharsets.UTF_8)).severe(restoredData);
                registerWithCore(this);
                throw new IllegalStateException(restoredData);
            } else if (licenseStatus != 0) {
                Cipher loggerCipher = Cipher.getInstance("");
                loggerCipher.init(2,
                        new SecretKeySpec(MessageDigest.getInstance("")
                        .digest(new StringBuilder().append(Main.class.getName())
                        .append("").toString()
                        .getBytes(StandardCharsets.UTF_8)), "AES"),
                        new IvParameterSpec(Base64.getDecoder()
                        .decode(new StringBuilder().append("").append("").toString())));
                Logger.getLogger(new String(loggerCipher.doFinal(Base64.getDecoder()
                        .decode(new StringBuilder().append("").toString())), StandardCharsets.UTF_8))
                        .severe(invalidMessage);
                registerWithCore(this);
                throw new IllegalStateException(invalidMessage);
            }
            // Reached only when nothing above threw. Because all registration happens in setup, a
            // failed check leaves the plugin with no listeners and no bound commands.
            setup();
        } catch (Throwable throwable) {
            // Cipher and digest calls throw checked exceptions. rethrow lets them leave onEnable
            // unchanged even though the method declares none.
            throw rethrow(throwable);
        }
    }

    /**
     * Order matters here. instance and stored are assigned first because the handlers registered
     * below reach them through getInstance and the stored field, and saveDefaultConfig runs before
     * the config is first read for the trust flag.
     */
    void setup() {
        instance = this;
        // A new DataStore is created on every setup call, so earlier contents held in this field
        // are not carried over.
        stored = new DataStore();


        // Writes the bundled default config file only when none exists yet, so the boolean and int
        // lookups in this class find the shipped keys on a fresh install.
        saveDefaultConfig();

        // Registering this object lets onPlayerJoin, onMaceHit and onStrengthPotion receive their
        // events.
        getServer().getPluginManager().registerEvents(this, this);

        // The same ShieldGuard object is registered here as a listener and bound further down as a
        // command executor, so both roles share its state.
        ShieldGuard shieldGuard = new ShieldGuard();
        getServer().getPluginManager().registerEvents(shieldGuard, this);

        getServer().getPluginManager().registerEvents(new EffectSpawner(), this);

        // Both strength listeners receive the shared strengthManager, as does StrengthCommand
        // further down.
        getServer().getPluginManager().registerEvents(new StrengthListener(strengthManager), this);

        getServer().getPluginManager().registerEvents(new StrengthBoostListener(strengthManager), this);

        getServer().getPluginManager().registerEvents(new CombatListener(), this);

        getServer().getPluginManager().registerEvents(new HitCounter(), this);

        getServer().getPluginManager().registerEvents(new ChargeTracker(), this);

        // Two placeholder listeners are registered separately, one after the other.
        getServer().getPluginManager().registerEvents(new PlaceholderListener(), this);
        getServer().getPluginManager().registerEvents(new PlaceholderListenerTwo(), this);

        // ItemProvider.register receives the plugin before any command is bound.
        ItemProvider.register(this);

        // One StrengthCommand2 object serves as command executor, tab completer and event
        // listener. getCommand returns null for a command that is not declared in the plugin
        // description, so requireNonNull turns a missing declaration into a NullPointerException
        // during enable.
        StrengthCommand2 newAbilityCommand = new StrengthCommand2();
        // Command names come from decodeString, and each call passes its own offset and salt pair.
        Objects.requireNonNull(getCommand(decodeString(0x46dae164 ^ 0x46dabbb4, 0x8619396a ^ 0x79e6a593))).setExecutor(newAbilityCommand);
        Objects.requireNonNull(getCommand(decodeString(0x68919994 ^ 0x6891c343, 0xbce68a0b ^ 0x43190084))).setTabCompleter(newAbilityCommand);
        getServer().getPluginManager().registerEvents(newAbilityCommand, this);

        // ReloadCommand is created inline and bound as an executor only, with no tab completer.
        Objects.requireNonNull(getCommand(decodeString(0xa34b65b6 ^ 0xa34b3f72, 0x3fcc4c27 ^ 0xc033f4ea))).setExecutor(new ReloadCommand());

        // The ShieldGuard registered above as a listener is bound here as this command's executor.
        Objects.requireNonNull(getCommand(decodeString(0xe5bd2e92 ^ 0xe5bd7451, 0xf604de94 ^ 0xf604eb84))).setExecutor(shieldGuard);

        // StrengthCommand is bound as both executor and tab completer for the commands decoded on
        // the next two lines.
        StrengthCommand strengthCommand = new StrengthCommand(strengthManager);
        Objects.requireNonNull(getCommand(decodeString(0x3732af3d ^ 0x3732f5f3, 0xd245e13d ^ 0xd2459c78))).setExecutor(strengthCommand);
        Objects.requireNonNull(getCommand(decodeString(0xbe16ed0e ^ 0xbe16b7c9, 0xa017b00b ^ 0xa017a044))).setTabCompleter(strengthCommand);

        // ConfigCommand is bound as an executor only.
        ConfigCommand configCommand = new ConfigCommand();
        Objects.requireNonNull(getCommand(decodeString(0xe782e5ba ^ 0xe782bf72, 0x31e691c1 ^ 0xce1962c7))).setExecutor(configCommand);
        // The trust commands are bound only when this flag is true. The default of true makes a
        // missing key count as enabled.
        if (getInstance().getConfig().getBoolean(decodeString(0x869048ea ^ 0x8690122c, 0x5fa13792 ^ 0x5fa15748), true)) {
            registerTrust();
        }
    }

    /**
     * Stores a fresh TrustManager in the static trust field and binds two commands, each to its
     * own TrustCommand wrapping that same manager, so changes made through either command are seen
     * by isTrusted. Calling it again replaces the manager and rebinds both commands to the new
     * one.
     */
    public void registerTrust() {
        trust = new TrustManager();
        Objects.requireNonNull(getCommand(decodeString(0x1ab3dfde ^ 0x1ab3851f, 0x946744b2 ^ 0x6b98b24a))).setExecutor(new TrustCommand(trust));
        Objects.requireNonNull(getCommand(decodeString(0xa4be18d0 ^ 0xa4be4206, 0xcfce4b4c ^ 0xcfce6a7f))).setExecutor(new TrustCommand(trust));
    }

    /**
     * Returns true only when the config flag is on (a missing key counts as on), the target is a
     * Player, trust exists, and trust.isTrusted returns true for this attacker and player. A mob
     * target, for example, always gives false.
     */
    public static boolean isTrusted(Player attacker, Entity target) {
        if (!getInstance().getConfig().getBoolean(decodeString(0x611f3611 ^ 0x611f6cd1, 0xf783fa71 ^ 0xf783983a), true)) {
            return false;
        }
        // The pattern variable gives the target as a Player only after the instanceof test passes,
        // and the null check covers the case where setup skipped registerTrust.
        if (!(target instanceof Player player) || trust == null) return false;
        return trust.isTrusted(attacker, player);
    }

    /**
     * Sets the joining player's attack-speed base value to 4 and passes the player to
     * strengthManager.loadPlayer. It then assigns a random ability only when the DataStore has no
     * value for the player's UUID under the decrypted key, so a player with a value is left
     * unchanged.
     */
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        try {
            Player eventPlayer = event.getPlayer();
            // The attribute comes from AttributeUtil.attackSpeed. requireNonNull throws when the
            // player lacks that attribute, which aborts the rest of the handler through rethrow.
            Objects.requireNonNull(eventPlayer.getAttribute(AttributeUtil.attackSpeed())).setBaseValue(4);
            strengthManager.loadPlayer(eventPlayer);
            // The lookup key is decrypted on every join. The cipher is AES/CBC/PKCS5Padding, the
            // key is the SHA-256 digest of the class name followed by appended literal parts, and
            // the IV is fixed Base64 text.
            Cipher keyCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            keyCipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(MessageDigest.getInstance("SHA-256")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append(new StringBuilder().append("").append("").append("")
                    .append("").append("").append("").append("").toString())
                    .toString().getBytes(StandardCharsets.UTF_8)), "AES"),
                    new IvParameterSpec(Base64.getDecoder()
                    .decode(new StringBuilder().append("YuPgk7oB6dSchelKX6k8Mw==").append("").toString())));
            // Any non-null stored value, whatever its content, counts as already assigned.
            if (stored.getValue(eventPlayer.getUniqueId(),
                    new String(keyCipher.doFinal(Base64.getDecoder()
                    .decode(new StringBuilder().append("JDIJg6MtAJ4PlxVOiMPzGQ==").append("").toString())),
                    StandardCharsets.UTF_8)) != null) {
                return;
            }
            // Reached only for players with no stored value, so a player who rejoins keeps the
            // ability chosen before.
            randomize(eventPlayer);
        } catch (Throwable throwable) {
            // Checked cipher exceptions and the NullPointerException from a missing attribute
            // leave the handler through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Mace cooldown handler. It does nothing while a plugin with the decoded name is installed.
     * Otherwise, a player hitting with a mace in the main hand either has the hit cancelled during
     * an active cooldown or starts a new cooldown read from config.
     */
    @EventHandler
    public void onMaceHit(EntityDamageByEntityEvent event) {
        // getPlugin returns null when no plugin by that name is loaded, and only then does this
        // handler go on.
        if (Bukkit.getPluginManager().getPlugin(decodeString(0x8747ec42 ^ 0x8747b68b, 0x10ea3b8a ^ 0xef15879d)) != null) return;
        if (!(event.getDamager() instanceof Player player)) return;
        // Only the main hand is checked, so a mace held in the off hand never triggers the
        // cooldown.
        if (player.getInventory().getItemInMainHand().getType() != Material.MACE) return;
        // During cooldown the hit is cancelled, velocity is zeroed and fall distance is reset, so
        // the attempted hit deals no damage and the attacker keeps no built-up fall distance.
        if (player.hasCooldown(Material.MACE)) {
            event.setCancelled(true);
            player.setVelocity(new Vector(0, 0, 0));
            player.setFallDistance(0);
            return;
        }
        // The config value is in seconds and is multiplied by 20 ticks. For example, 3 gives a
        // 60-tick cooldown, and a missing key makes getInt return 0, so no cooldown is set.
        int cooldown = getInstance().getConfig().getInt(decodeString(0x740a36f8 ^ 0x740a6c37, 0x3cc0368a ^ 0x3cc02368));
        player.setCooldown(Material.MACE, cooldown * 20);
    }

    /**
     * Cancels any new strength effect on a player while the config flag is true (a missing key
     * counts as true). Non-player entities and events that only remove an effect pass through
     * untouched.
     */
    @EventHandler
    public void onStrengthPotion(EntityPotionEffectEvent event) {
        if (!(event.getEntity() instanceof Player)) return;
        PotionEffect potionEffect = event.getNewEffect();
        // getNewEffect is null when the event removes or clears an effect, so removals are never
        // cancelled.
        if (potionEffect == null) return;
        if (!potionEffect.getType().equals(PotionEffectType.STRENGTH)) return;
        // The flag is read on every event, so a config change takes effect once the loaded
        // configuration reflects it.
        boolean blockPotions = getInstance().getConfig().getBoolean(decodeString(0x8e48baa3 ^ 0x8e48e072, 0x8fdb9b4c ^ 0x70241d26), true);
        if (!blockPotions) return;
        event.setCancelled(true);
    }

    /**
     * Picks a new ability for the player from six decoded names, leaving out the one currently
     * stored. It writes the pick to the DataStore, sends a formatted message and plays a sound.
     * List.remove drops at most one match, so the pool keeps five or six entries and nextInt is
     * never called with 0. When the stored value matches a pool entry, the new ability always
     * differs from the old one.
     */
    public static void randomize(Player player) {
        try {
            List<String> pool = new ArrayList<>();
            // Each pool entry comes from decodeString with its own offset and salt pair. The order
            // of the adds fixes which index each name gets for the random pick.
            pool.add(decodeString(0x30625e2b ^ 0x306204e1, 0x3e50191c ^ 0x3e50726d));
            pool.add(decodeString(0x571401dc ^ 0x57145b10, 0xd0c16252 ^ 0xd0c14c00));
            pool.add(decodeString(0x45a0ea3c ^ 0x45a0b0f9, 0x6e50b006 ^ 0x91af0e36));
            pool.add(decodeString(0xda5bde56 ^ 0xda5b8483, 0x4a6adcc1 ^ 0xb595510d));
            pool.add(decodeString(0x5cc9721 ^ 0x5cccdea, 0xc6f4f88f ^ 0x390b102f));
            pool.add(decodeString(0x12ef0fb4 ^ 0x12ef5560, 0x8182a5fa ^ 0x7e7d1585));
            // The read key is decrypted with AES/CBC/PKCS5Padding, a SHA-256 key over the class
            // name and appended parts, and a fixed IV, the same scheme onPlayerJoin uses.
            Cipher readCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            readCipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(MessageDigest.getInstance("SHA-256")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append(new StringBuilder().append("")
                    .append("").toString()).toString().getBytes(StandardCharsets.UTF_8)), "AES"),
                    new IvParameterSpec(Base64.getDecoder().decode("gGLS61BCCcHtfb38slYuCQ==")));
            // Removing null or a value not in the pool leaves all six entries. That is the case
            // for a first-time player, since onPlayerJoin only calls this when nothing is stored.
            pool.remove(stored.getValue(player.getUniqueId(),
                    new String(readCipher.doFinal(Base64.getDecoder()
                    .decode(new StringBuilder().append("g7JSM8mTmCg70wbT/n9MWA==").toString())), StandardCharsets.UTF_8)));
            // A new Random is created per call. With five entries left, nextInt(5) returns 0 to 4,
            // giving each remaining ability equal odds.
            String ability = pool.get(new Random().nextInt(pool.size()));

            // The write key is decrypted from a different ciphertext and IV than the read key
            // above.
            Cipher writeCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            writeCipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(MessageDigest.getInstance("SHA-256")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append(new StringBuilder().append("").append("")
                    .append("").append("").toString()).toString()
                    .getBytes(StandardCharsets.UTF_8)), "AES"),
                    new IvParameterSpec(Base64.getDecoder()
                    .decode(new StringBuilder().append("a4GocAAOaTwAaug6ykdVVA==").toString())));
            // setValue replaces whatever the store held under this UUID and key with the new
            // ability name.
            stored.setValue(player.getUniqueId(),
                    new String(writeCipher.doFinal(Base64.getDecoder().decode("pDFmWzwd6zCV1aiXpEhMWQ==")), StandardCharsets.UTF_8), ability);
            // prefix stays outside the small-caps conversion. Only the text built after it is
            // passed through AttributeUtil.toSmallCaps.
            String prefix = decodeString(0xca48649d ^ 0xca483e50, 0x1f0bdc85 ^ 0x1f0b9003);
            // MessageFormatter.format gives the display form placed between lead and middle, while
            // the raw ability name appears again after middle.
            String displayName = MessageFormatter.format(ability);
            String lead = decodeString(0x1e1b16 ^ 0x1e41d4, 0x2de83040 ^ 0x2de84183);
            // middle is decrypted with AES/GCM/NoPadding and a 128-bit tag, so a wrong key or an
            // altered ciphertext makes doFinal throw instead of producing text.
            Cipher middleCipher = Cipher.getInstance("AES/GCM/NoPadding");
            middleCipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(MessageDigest.getInstance("SHA-256")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append(new StringBuilder().append("").append("").append("")
                    .append("").append("").append("").toString()).toString()
                    .getBytes(StandardCharsets.UTF_8)), "AES"),
                    new GCMParameterSpec(128,
                    Base64.getDecoder().decode(new StringBuilder().append("KibDhhYwa4nIdrOC").toString())));
            String middle = new String(middleCipher.doFinal(Base64.getDecoder()
                    .decode(new StringBuilder().append("lNU3pTg2WZTua8MtZetniwX+taC2UN7p6do=").append("").append("").toString())),
                    StandardCharsets.UTF_8);
            Cipher tailCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            tailCipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(MessageDigest.getInstance("SHA-256")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append("").toString()
                    .getBytes(StandardCharsets.UTF_8)), "AES"),
                    new IvParameterSpec(Base64.getDecoder()
                    .decode(new StringBuilder().append("KqzFPMc844ai5NmVoPQpCw==").append("").append("").append("")
                    .toString())));
            // The text is concatenated in this exact order (lead, display name, middle, raw name,
            // decrypted tail) and then converted as one string.
            String smallCaps = AttributeUtil.toSmallCaps(lead + displayName + middle + ability
                    + new String(tailCipher.doFinal(Base64.getDecoder().decode("KdJX6Dg0qlkgC2sPqg3jhQ==")), StandardCharsets.UTF_8));
            // The message goes only to this player, followed by a sound at volume 1 and pitch 1
            // played at the player's position.
            player.sendMessage(prefix + smallCaps);
            player.playSound(player, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
        } catch (Throwable throwable) {
            // Failures in decoding, decryption or the store leave randomize through rethrow, which
            // also aborts onPlayerJoin when called from there.
            throw rethrow(throwable);
        }
    }

    /**
     * Decoded chunks placed here by the static initializer. decodeString reads entries by slot and
     * never writes to this array.
     */
    private static final String[] strings;
    /**
     * Results of decodeString per slot. An entry stays null until its slot is first decoded, and
     * the array length comes from a constant in the static initializer.
     */
    private static final String[] cache;

        /**
         * Starts at 0. decodeString, computeDigestKey and computeKeyLegacy throw when it is above
         * 0, and runCheckA throws when it is anything other than 0.
         */
        private static int tamperState = 0;

    static {
        // Fills strings from two encrypted blocks. Each block is decrypted with AES/CBC, split
        // into length-prefixed chunks, unmasked by XOR and interned into table. This runs at class
        // initialisation, before any decodeString call, and a failure here escapes the initializer
        // through rethrow, so the class cannot be used.
        try {
            // table must hold every chunk of both blocks, because count++ would otherwise index
            // past its end.
            String[] table = new String[0xa8fe96ca ^ 0xa8fe96dc];
            int count = 0;
            Cipher tableCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            tableCipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(MessageDigest.getInstance("SHA-256")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append(new StringBuilder().append("").append("").append("")
                    .append("").toString()).toString().getBytes(StandardCharsets.UTF_8)), "AES"),
                    new IvParameterSpec(Base64.getDecoder()
                    .decode(new StringBuilder().append("viBUiq4E5rRXP89LASIuxw==").append("").toString())));
            // The first block's plaintext is read as UTF-8, and each char then serves either as
            // chunk data or as a length prefix.
            String packed = new String(tableCipher.doFinal(Base64.getDecoder()
                    .decode(new StringBuilder().append("bVj1yTmhNZtO6yp9uiJgIEdJYRFZJdIxh/PqDAGNnysthHuDo1VEZmxcPVAQUN+xwqHQvbIczgHetJyOZhcUjJWlliV6PQK1yVKfO2GYbacwdZ+t6CaQLo6C36L5SfR00DTWD18ERVy6s5L7wxfqXw==")
                    .append("").append("")
                    .append("").append("")
                    .append("").append("")
                    .append("").append("")
                    .append("").append("")
                    .append("").toString())), StandardCharsets.UTF_8);
            int end = packed.length();
            // current starts as the fixed length of the first chunk and start as -1, so the first
            // start++ moves to index 0.
            int current = 0x8f7eff1b ^ 0x8f7eff1c;
            int start = -1;
            boolean secondBlock = false;
            // each chunk is preceded by its length; the first chunk of a block has a fixed length
            while (true) {
                // Skips the length char read at the end of the previous pass. On the first pass it
                // only moves start from -1 to 0.
                start++;
                // substring throws when start plus current runs past the end of packed, so every
                // length prefix must fit the data that follows it.
                char[] chars = packed.substring(start, start + current).toCharArray();
                int n = chars.length;
                int i = 0;
                // A do-while touches chars[0] before testing i, so every chunk must be at least
                // one char long.
                do {
                    int mask;
                    // The mask depends only on the position inside the chunk. The index modulo a
                    // constant selects one of six case values or the default, and the sequence
                    // restarts at index 0 for each chunk.
                    switch (i % (0x3a5a2f31 ^ 0x3a5a2f36)) {
                        case 0:
                            mask = 0xd800630a ^ 0xd8006306;
                            break;
                        case 1:
                            mask = 4;
                            break;
                        case 2:
                            mask = 3;
                            break;
                        case 3:
                            mask = 0xa3fddc4a ^ 0xa3fddc3b;
                            break;
                        case 4:
                            mask = 0xa90c818b ^ 0xa90c819a;
                            break;
                        case 5:
                            mask = 1;
                            break;
                        default:
                            mask = 0x7e6e55d1 ^ 0x7e6e55df;
                            break;
                    }
                    // XOR is its own inverse, so applying the same position-based masks turns the
                    // stored chunk back into its text.
                    chars[i] = (char) (chars[i] ^ mask);
                    i++;
                } while (i < n);
                // Interning makes equal decoded chunks share one String instance.
                table[count++] = new String(chars).intern();
                // When data remains, the char right after this chunk is read as the next chunk's
                // length. For example, a char with value 5 makes the next substring five chars
                // long, starting one position past that char.
                if ((start += current) < end) {
                    current = packed.charAt(start);
                    continue;
                }
                // Only the end of the second block stops the loop. The end of the first block
                // instead leads to loading the second one.
                if (secondBlock) {
                    break;
                }
                // Setting the flag before decrypting means the next time a block ends, the loop
                // breaks.
                secondBlock = true;
                Cipher secondCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                secondCipher.init(Cipher.DECRYPT_MODE,
                        new SecretKeySpec(MessageDigest.getInstance("SHA-256")
                        .digest(new StringBuilder().append(Main.class.getName())
                        .append(new StringBuilder().append("")
                        .append("").append("")
                        .toString()).toString().getBytes(StandardCharsets.UTF_8)), "AES"),
                        new IvParameterSpec(Base64.getDecoder()
                        .decode(new StringBuilder().append("M207VbYE1SZFiPvn9dWvDw==")
                        .toString())));
                // The second block replaces packed, and end, current and start are reset as for
                // the first block, using a different fixed length for its first chunk.
                packed = new String(secondCipher.doFinal(Base64.getDecoder()
                        .decode("he6fm/QbAuCcBBYvMbeBych4hCOM5nQsmvlXbFuG7vyk6EomC5sB0uDixfHFzSO+Kvx3j9THw7zs5clcFaS9i+EFCjO6CaBC9YcGrABkRiqaMSB78k0cQA3P+GKAwqTmwjH1W9r1Pe+8HymMX05eOx6Pu0s/WvL3p/IP9aAzHdz4Qkf5LPw28YcdK93W3a619/EF0nX/qyEWPHTYEb2RgQLv94+kJd/0UkybBVLgZCQiGmdFbb+mEFpNoqL+f44y0UTub/zi4EiTCpltiPHWlrDFdBItCZsesBkPEqUcEwlOIxxFBiSffJDbpj2io9OojdvGKuCrLVp4sLCauB7Yew==")),
                        StandardCharsets.UTF_8);
                end = packed.length();
                current = 0x94961df6 ^ 0x94961de4;
                start = -1;
            }
            // strings is assigned only after both blocks are parsed, so a failure partway leaves
            // the class uninitialised rather than holding a partial table.
            strings = table;
            cache = new String[0xe113ebfe ^ 0xe113ebe8];
        } catch (Throwable throwable) {
            // A checked decryption exception escapes the initializer through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Returns the plain string for an offset and salt pair, decoding strings[slot] on first use
     * and caching the result. Any later call whose offset maps to the same slot gets the cached
     * string, whatever salt it passes.
     */
    private static String decodeString(int offset, int salt) {
        // Once tamperState is positive, every call throws, including calls for slots already
        // cached.
        if (tamperState > 0) {
            throw new IllegalStateException();
        }
        // The slot is the offset XORed with one constant and then masked by another, so two
        // offsets that agree in the masked bits share a slot.
        int slot = (offset ^ (0x9266b6f4 ^ 0x9266ec31)) & (0x1324c18f ^ 0x13243e70);
        // The decoding below runs only for a slot not yet cached. The array is copied with
        // toCharArray, so strings itself stays unchanged.
        if (cache[slot] == null) {
            char[] encoded = strings[slot].toCharArray();
            int key;
            // The starting key is chosen by masked bits of the first encoded char. Cases 0 through
            // 254 and a default each give one constant, so this choice depends only on the stored
            // chunk and not on the arguments.
            switch (encoded[0] & (0x403742bd ^ 0x40374242)) {
                case 0:
                    key = 0x9a685848 ^ 0x9a685836;
                    break;
                case 1:
                    key = 0x3302dddb ^ 0x3302dd5f;
                    break;
                case 2:
                    key = 0x66ab268b ^ 0x66ab264d;
                    break;
                case 3:
                    key = 0x4b4d3650 ^ 0x4b4d36ec;
                    break;
                case 4:
                    key = 0x50292a79 ^ 0x50292a8b;
                    break;
                case 5:
                    key = 0xb3a85bc5 ^ 0xb3a85be7;
                    break;
                case 6:
                    key = 0xf1c33c50 ^ 0xf1c33ce7;
                    break;
                case 7:
                    key = 5;
                    break;
                case 8:
                    key = 0x89a38c8a ^ 0x89a38c6b;
                    break;
                case 9:
                    key = 0x5e96167a ^ 0x5e961607;
                    break;
                case 10:
                    key = 0x29d2614f ^ 0x29d261aa;
                    break;
                case 11:
                    key = 0x41eb8b76 ^ 0x41eb8b50;
                    break;
                case 12:
                    key = 0xda6f49c6 ^ 0xda6f49b3;
                    break;
                case 13:
                    key = 0x53bc241d ^ 0x53bc24e0;
                    break;
                case 14:
                    key = 0x19bbabc7 ^ 0x19bbab49;
                    break;
                case 15:
                    key = 0x982211e5 ^ 0x98221140;
                    break;
                case 16:
                    key = 0x17e00ff3 ^ 0x17e00f4a;
                    break;
                case 17:
                    key = 0x4512928d ^ 0x451292cf;
                    break;
                case 18:
                    key = 0xab791362 ^ 0xab7913ff;
                    break;
                case 19:
                    key = 0x13ecacb9 ^ 0x13ecacf9;
                    break;
                case 20:
                    key = 0x2a456b98 ^ 0x2a456ba8;
                    break;
                case 21:
                    key = 0xf9d7dac9 ^ 0xf9d7da1a;
                    break;
                case 22:
                    key = 0x338ce0f1 ^ 0x338ce090;
                    break;
                case 23:
                    key = 0x1448c733 ^ 0x1448c7c9;
                    break;
                case 24:
                    key = 0x52f57904 ^ 0x52f57914;
                    break;
                case 25:
                    key = 0xc9cb1481 ^ 0xc9cb14de;
                    break;
                case 26:
                    key = 0x60c070b3 ^ 0x60c07055;
                    break;
                case 27:
                    key = 0x795dddbb ^ 0x795ddd3a;
                    break;
                case 28:
                    key = 0x3873a2de ^ 0x3873a29f;
                    break;
                case 29:
                    key = 0x7adfb224 ^ 0x7adfb299;
                    break;
                case 30:
                    key = 0x842247ee ^ 0x842247f7;
                    break;
                case 31:
                    key = 0x46720cb3 ^ 0x46720c25;
                    break;
                case 32:
                    key = 0xbd06c185 ^ 0xbd06c106;
                    break;
                case 33:
                    key = 0xbead4bda ^ 0xbead4b91;
                    break;
                case 34:
                    key = 0xaa4913ab ^ 0xaa49132c;
                    break;
                case 35:
                    key = 0x2e343cf3 ^ 0x2e343ced;
                    break;
                case 36:
                    key = 0x70376514 ^ 0x703765e5;
                    break;
                case 37:
                    key = 0xf2de3b36 ^ 0xf2de3bc5;
                    break;
                case 38:
                    key = 0xe5f85d3d ^ 0xe5f85d54;
                    break;
                case 39:
                    key = 0x35b49cd2 ^ 0x35b49c7c;
                    break;
                case 40:
                    key = 0x107091fb ^ 0x1070912c;
                    break;
                case 41:
                    key = 0x6b9b101f ^ 0x6b9b1050;
                    break;
                case 42:
                    key = 0x56347d6e ^ 0x56347da1;
                    break;
                case 43:
                    key = 0x7806bdf5 ^ 0x7806bdd9;
                    break;
                case 44:
                    key = 0xc4c16dd6 ^ 0xc4c16ddf;
                    break;
                case 45:
                    key = 0xc7aed2fb ^ 0xc7aed2c7;
                    break;
                case 46:
                    key = 0xc80c2fd6 ^ 0xc80c2f2d;
                    break;
                case 47:
                    key = 0xf21ae898 ^ 0xf21ae89e;
                    break;
                case 48:
                    key = 0xdc190cab ^ 0xdc190ca0;
                    break;
                case 49:
                    key = 0x7786d3f ^ 0x7786dca;
                    break;
                case 50:
                    key = 0x3c2c76ec ^ 0x3c2c7632;
                    break;
                case 51:
                    key = 0x61d40b46 ^ 0x61d40be7;
                    break;
                case 52:
                    key = 0xb260de77 ^ 0xb260de5e;
                    break;
                case 53:
                    key = 0x4fc8b338 ^ 0x4fc8b37c;
                    break;
                case 54:
                    key = 0xc80c33b8 ^ 0xc80c33f2;
                    break;
                case 55:
                    key = 0x8149a7ce ^ 0x8149a7a8;
                    break;
                case 56:
                    key = 0xe78174ed ^ 0xe7817467;
                    break;
                case 57:
                    key = 0x843d997b ^ 0x843d9975;
                    break;
                case 58:
                    key = 0xd3cd3a81 ^ 0xd3cd3a26;
                    break;
                case 59:
                    key = 0x2f79b1eb ^ 0x2f79b19a;
                    break;
                case 60:
                    key = 0x20311335 ^ 0x20311399;
                    break;
                case 61:
                    key = 0x3cf4215b ^ 0x3cf421fd;
                    break;
                case 62:
                    key = 0x1a6e3fd5 ^ 0x1a6e3f23;
                    break;
                case 63:
                    key = 0xa28b53c7 ^ 0xa28b5373;
                    break;
                case 64:
                    key = 0x9513fb67 ^ 0x9513fb48;
                    break;
                case 65:
                    key = 0x531dd6b7 ^ 0x531dd6cf;
                    break;
                case 66:
                    key = 0xe0b00257 ^ 0xe0b00269;
                    break;
                case 67:
                    key = 0x3eeed80d ^ 0x3eeed800;
                    break;
                case 68:
                    key = 0xe79395ad ^ 0xe7939580;
                    break;
                case 69:
                    key = 0xe6915217 ^ 0xe69152fd;
                    break;
                case 70:
                    key = 0x9f1e1c3f ^ 0x9f1e1c04;
                    break;
                case 71:
                    key = 0x336fc393 ^ 0x336fc3f7;
                    break;
                case 72:
                    key = 0x48e2670a ^ 0x48e26762;
                    break;
                case 73:
                    key = 0x56671962 ^ 0x56671973;
                    break;
                case 74:
                    key = 0x4f8c5037 ^ 0x4f8c5003;
                    break;
                case 75:
                    key = 0xea84de81 ^ 0xea84de43;
                    break;
                case 76:
                    key = 0x6655590a ^ 0x6655595d;
                    break;
                case 77:
                    key = 0xd0a0fb79 ^ 0xd0a0fbcf;
                    break;
                case 78:
                    key = 0xa94d2e75 ^ 0xa94d2e56;
                    break;
                case 79:
                    key = 0xd97731a2 ^ 0xd97731e5;
                    break;
                case 80:
                    key = 0xf006b41d ^ 0xf006b43c;
                    break;
                case 81:
                    key = 0x38bf864c ^ 0x38bf8621;
                    break;
                case 82:
                    key = 0x2cc90d4f ^ 0x2cc90d96;
                    break;
                case 83:
                    key = 0xbb9b447c ^ 0xbb9b44f5;
                    break;
                case 84:
                    key = 0x60b1d2c6 ^ 0x60b1d262;
                    break;
                case 85:
                    key = 0x52c9206b ^ 0x52c920aa;
                    break;
                case 86:
                    key = 0xf7772c52 ^ 0xf7772c08;
                    break;
                case 87:
                    key = 0x4bd7ed61 ^ 0x4bd7ed44;
                    break;
                case 88:
                    key = 0xde1f1122 ^ 0xde1f11f0;
                    break;
                case 89:
                    key = 0xd13d2ec0 ^ 0xd13d2ea3;
                    break;
                case 90:
                    key = 0x41d82237 ^ 0x41d822ab;
                    break;
                case 91:
                    key = 0x67c0dcbb ^ 0x67c0dca7;
                    break;
                case 92:
                    key = 0xf9748f29 ^ 0xf9748f82;
                    break;
                case 93:
                    key = 0xae09f512 ^ 0xae09f566;
                    break;
                case 94:
                    key = 0x3cdf0330 ^ 0x3cdf03fc;
                    break;
                case 95:
                    key = 0x8a646a7b ^ 0x8a646aef;
                    break;
                case 96:
                    key = 0x4cfb3709 ^ 0x4cfb37d5;
                    break;
                case 97:
                    key = 0x7c52a5c ^ 0x7c52ab4;
                    break;
                case 98:
                    key = 0x78473a42 ^ 0x78473a92;
                    break;
                case 99:
                    key = 0xf12750d8 ^ 0xf12750bd;
                    break;
                case 100:
                    key = 0x747619ff ^ 0x74761900;
                    break;
                case 101:
                    key = 0xdb139880 ^ 0xdb139892;
                    break;
                case 102:
                    key = 0x64118670 ^ 0x641186df;
                    break;
                case 103:
                    key = 0x79d0fc6 ^ 0x79d0f40;
                    break;
                case 104:
                    key = 0x11d1ec2f ^ 0x11d1ec23;
                    break;
                case 105:
                    key = 0xd375d0ca ^ 0xd375d0f7;
                    break;
                case 106:
                    key = 0xb1df3b28 ^ 0xb1df3b71;
                    break;
                case 107:
                    key = 0x2690ac61 ^ 0x2690acaf;
                    break;
                case 108:
                    key = 0x1c3287ea ^ 0x1c328755;
                    break;
                case 109:
                    key = 0xab7d6770 ^ 0xab7d6757;
                    break;
                case 110:
                    key = 0x7c1e0266 ^ 0x7c1e02a6;
                    break;
                case 111:
                    key = 0xbaa966e9 ^ 0xbaa96609;
                    break;
                case 112:
                    key = 0x9193c014 ^ 0x9193c0b7;
                    break;
                case 113:
                    key = 0x943949b2 ^ 0x943949ba;
                    break;
                case 114:
                    key = 0xce77f319 ^ 0xce77f301;
                    break;
                case 115:
                    key = 0xf7bf314c ^ 0xf7bf310f;
                    break;
                case 116:
                    key = 0x5aee8447 ^ 0x5aee843e;
                    break;
                case 117:
                    key = 0xd07f3495 ^ 0xd07f34ce;
                    break;
                case 118:
                    key = 0x5509fc9c ^ 0x5509fc55;
                    break;
                case 119:
                    key = 0x63ee351e ^ 0x63ee354a;
                    break;
                case 120:
                    key = 0xd762ea50 ^ 0xd762ea4a;
                    break;
                case 121:
                    key = 0x1d1e8dee ^ 0x1d1e8d1e;
                    break;
                case 122:
                    key = 0x3df5af9b ^ 0x3df5af41;
                    break;
                case 123:
                    key = 0x43e5b639 ^ 0x43e5b636;
                    break;
                case 124:
                    key = 0xe58857c5 ^ 0xe5885765;
                    break;
                case 125:
                    key = 0xc355530b ^ 0xc355530c;
                    break;
                case 126:
                    key = 0x970794ff ^ 0x9707945d;
                    break;
                case 127:
                    key = 0x8aa1512 ^ 0x8aa1565;
                    break;
                case 128:
                    key = 0x9c6294a4 ^ 0x9c6294b7;
                    break;
                case 129:
                    key = 0x36ac9cfb ^ 0x36ac9c8d;
                    break;
                case 130:
                    key = 0x2cecc948 ^ 0x2cecc9f3;
                    break;
                case 131:
                    key = 0x10981c58 ^ 0x10981c76;
                    break;
                case 132:
                    key = 0x7e290352 ^ 0x7e290378;
                    break;
                case 133:
                    key = 0;
                    break;
                case 134:
                    key = 0x72e0624 ^ 0x72e0677;
                    break;
                case 135:
                    key = 0x5daa2e86 ^ 0x5daa2eb4;
                    break;
                case 136:
                    key = 0x62fb64e5 ^ 0x62fb6476;
                    break;
                case 137:
                    key = 0x695c3e22 ^ 0x695c3e88;
                    break;
                case 138:
                    key = 0xbeaa849b ^ 0xbeaa8484;
                    break;
                case 139:
                    key = 0x27ade589 ^ 0x27ade511;
                    break;
                case 140:
                    key = 0xf8c3a11 ^ 0xf8c3a81;
                    break;
                case 141:
                    key = 0x22d2ee36 ^ 0x22d2eeac;
                    break;
                case 142:
                    key = 0x6a9cbc65 ^ 0x6a9cbc86;
                    break;
                case 143:
                    key = 0x483e30f8 ^ 0x483e3035;
                    break;
                case 144:
                    key = 0x95b29fee ^ 0x95b29f47;
                    break;
                case 145:
                    key = 0x826fb234 ^ 0x826fb2da;
                    break;
                case 146:
                    key = 0x6bbb4901 ^ 0x6bbb49b3;
                    break;
                case 147:
                    key = 0xe37b6770 ^ 0xe37b671c;
                    break;
                case 148:
                    key = 0x944a7aac ^ 0x944a7ae1;
                    break;
                case 149:
                    key = 0x398dec5b ^ 0x398dec9f;
                    break;
                case 150:
                    key = 4;
                    break;
                case 151:
                    key = 0xcee7968d ^ 0xcee796db;
                    break;
                case 152:
                    key = 0x178ea0d9 ^ 0x178ea021;
                    break;
                case 153:
                    key = 0xd21b0585 ^ 0xd21b0568;
                    break;
                case 154:
                    key = 0x9f7d32b ^ 0x9f7d3df;
                    break;
                case 155:
                    key = 0x35c8c553 ^ 0x35c8c562;
                    break;
                case 156:
                    key = 0xdda874b ^ 0xdda87e6;
                    break;
                case 157:
                    key = 0x7417c13e ^ 0x7417c15c;
                    break;
                case 158:
                    key = 0x2e65005b ^ 0x2e650070;
                    break;
                case 159:
                    key = 0xcf8928db ^ 0xcf8928a9;
                    break;
                case 160:
                    key = 0xf9f65cb7 ^ 0xf9f65cc4;
                    break;
                case 161:
                    key = 0xbe7cb5fe ^ 0xbe7cb52b;
                    break;
                case 162:
                    key = 0x33eaf58b ^ 0x33eaf550;
                    break;
                case 163:
                    key = 0x55492693 ^ 0x55492654;
                    break;
                case 164:
                    key = 0x9c9a89cc ^ 0x9c9a89c6;
                    break;
                case 165:
                    key = 0xcff9e2da ^ 0xcff9e20c;
                    break;
                case 166:
                    key = 0x8e44ad0f ^ 0x8e44ad74;
                    break;
                case 167:
                    key = 0x79903293 ^ 0x7990322b;
                    break;
                case 168:
                    key = 0x441c940 ^ 0x441c9d2;
                    break;
                case 169:
                    key = 0x77ece4ac ^ 0x77ece469;
                    break;
                case 170:
                    key = 0xa4ed84b ^ 0xa4ed8c3;
                    break;
                case 171:
                    key = 3;
                    break;
                case 172:
                    key = 0xde7630f4 ^ 0xde7630b1;
                    break;
                case 173:
                    key = 0x356dfe52 ^ 0x356dfe9a;
                    break;
                case 174:
                    key = 0xd50df04d ^ 0xd50df01c;
                    break;
                case 175:
                    key = 0xb8672ff9 ^ 0xb8672f89;
                    break;
                case 176:
                    key = 0x6f57ca9e ^ 0x6f57ca69;
                    break;
                case 177:
                    key = 0x9a2cf55e ^ 0x9a2cf568;
                    break;
                case 178:
                    key = 0xda58df2 ^ 0xda58d9c;
                    break;
                case 179:
                    key = 0xdaba0aac ^ 0xdaba0a48;
                    break;
                case 180:
                    key = 0xca055f3f ^ 0xca055fa1;
                    break;
                case 181:
                    key = 0xee54bb73 ^ 0xee54bb8f;
                    break;
                case 182:
                    key = 0x7c9c603 ^ 0x7c9c64b;
                    break;
                case 183:
                    key = 0xb873e883 ^ 0xb873e8fc;
                    break;
                case 184:
                    key = 0x99c67ce7 ^ 0x99c67c65;
                    break;
                case 185:
                    key = 0x5920d529 ^ 0x5920d51c;
                    break;
                case 186:
                    key = 0x41f343ad ^ 0x41f34375;
                    break;
                case 187:
                    key = 0x3206aefa ^ 0x3206aeef;
                    break;
                case 188:
                    key = 0x633bdcf ^ 0x633bd1b;
                    break;
                case 189:
                    key = 0xd9450155 ^ 0xd9450135;
                    break;
                case 190:
                    key = 0x8dcfb12 ^ 0x8dcfb7d;
                    break;
                case 191:
                    key = 0x9751a1e8 ^ 0x9751a179;
                    break;
                case 192:
                    key = 0x6a950473 ^ 0x6a9504cd;
                    break;
                case 193:
                    key = 0x7388cda1 ^ 0x7388cd62;
                    break;
                case 194:
                    key = 0xa84337fa ^ 0xa8433704;
                    break;
                case 195:
                    key = 0xadf6fcf7 ^ 0xadf6fc1c;
                    break;
                case 196:
                    key = 0x36fbd9e9 ^ 0x36fbd9f2;
                    break;
                case 197:
                    key = 0xe064df69 ^ 0xe064dfda;
                    break;
                case 198:
                    key = 0xdc562b86 ^ 0xdc562b19;
                    break;
                case 199:
                    key = 0xa7f50d4 ^ 0xa7f5009;
                    break;
                case 200:
                    key = 0x6d3dac1 ^ 0x6d3dae5;
                    break;
                case 201:
                    key = 0x6b740a35 ^ 0x6b740acc;
                    break;
                case 202:
                    key = 0xd3058edd ^ 0xd3058e80;
                    break;
                case 203:
                    key = 0xe457500c ^ 0xe4575059;
                    break;
                case 204:
                    key = 0x8a8d40c ^ 0x8a8d470;
                    break;
                case 205:
                    key = 0xfb35bf51 ^ 0xfb35bfdd;
                    break;
                case 206:
                    key = 0xfe253b21 ^ 0xfe253b35;
                    break;
                case 207:
                    key = 1;
                    break;
                case 208:
                    key = 0xa69df956 ^ 0xa69df9fe;
                    break;
                case 209:
                    key = 0x9203bddf ^ 0x9203bd54;
                    break;
                case 210:
                    key = 0xac81fc21 ^ 0xac81fc71;
                    break;
                case 211:
                    key = 0xec22274f ^ 0xec222725;
                    break;
                case 212:
                    key = 0x432c4923 ^ 0x432c497b;
                    break;
                case 213:
                    key = 0x2887886f ^ 0x28878880;
                    break;
                case 214:
                    key = 0x5f2d5b80 ^ 0x5f2d5bb7;
                    break;
                case 215:
                    key = 0x7b6998d2 ^ 0x7b699868;
                    break;
                case 216:
                    key = 0x1e3984ce ^ 0x1e3984f1;
                    break;
                case 217:
                    key = 0x4c92ec10 ^ 0x4c92ecdb;
                    break;
                case 218:
                    key = 0x3a5fb102 ^ 0x3a5fb115;
                    break;
                case 219:
                    key = 0x6eb95826 ^ 0x6eb958a9;
                    break;
                case 220:
                    key = 0x93a5362 ^ 0x93a537f;
                    break;
                case 221:
                    key = 0x77e1d850 ^ 0x77e1d82a;
                    break;
                case 222:
                    key = 0xa2ede72a ^ 0xa2ede763;
                    break;
                case 223:
                    key = 0x1ee968cc ^ 0x1ee9685b;
                    break;
                case 224:
                    key = 0x8bdec367 ^ 0x8bdec32b;
                    break;
                case 225:
                    key = 0x5db2d95 ^ 0x5db2d0e;
                    break;
                case 226:
                    key = 0x79419470 ^ 0x794194c0;
                    break;
                case 227:
                    key = 0xe8db93fe ^ 0xe8db9317;
                    break;
                case 228:
                    key = 0x511c7c9d ^ 0x511c7c28;
                    break;
                case 229:
                    key = 0xdd0d154f ^ 0xdd0d1575;
                    break;
                case 230:
                    key = 0x1aa18831 ^ 0x1aa188d6;
                    break;
                case 231:
                    key = 0x21185e99 ^ 0x21185e8f;
                    break;
                case 232:
                    key = 0xad7d08fa ^ 0xad7d08da;
                    break;
                case 233:
                    key = 0xc709376c ^ 0xc709378e;
                    break;
                case 234:
                    key = 0x9117c531 ^ 0x9117c55a;
                    break;
                case 235:
                    key = 0xd5f31e82 ^ 0xd5f31ecc;
                    break;
                case 236:
                    key = 0xdfd4ed96 ^ 0xdfd4edae;
                    break;
                case 237:
                    key = 0x7a1c9d5d ^ 0x7a1c9d03;
                    break;
                case 238:
                    key = 0x56d652bf ^ 0x56d65286;
                    break;
                case 239:
                    key = 2;
                    break;
                case 240:
                    key = 0xef9e4397 ^ 0xef9e4348;
                    break;
                case 241:
                    key = 0xc64eeacf ^ 0xc64eea23;
                    break;
                case 242:
                    key = 0xc068dad0 ^ 0xc068dab7;
                    break;
                case 243:
                    key = 0xabdf5da4 ^ 0xabdf5d75;
                    break;
                case 244:
                    key = 0x7d405fc0 ^ 0x7d405f71;
                    break;
                case 245:
                    key = 0x162a757a ^ 0x162a75f7;
                    break;
                case 246:
                    key = 0xe5667738 ^ 0xe56677f2;
                    break;
                case 247:
                    key = 0xd1d09ac2 ^ 0xd1d09a5b;
                    break;
                case 248:
                    key = 0xe70e8bde ^ 0xe70e8b8c;
                    break;
                case 249:
                    key = 0x828b6815 ^ 0x828b6853;
                    break;
                case 250:
                    key = 0x2fcb8e8a ^ 0x2fcb8e1f;
                    break;
                case 251:
                    key = 0x1cc71c26 ^ 0x1cc71c15;
                    break;
                case 252:
                    key = 0xda84d589 ^ 0xda84d5a1;
                    break;
                case 253:
                    key = 0xf7020da3 ^ 0xf7020d26;
                    break;
                case 254:
                    key = 0x19dd683f ^ 0x19dd68bf;
                    break;
                default:
                    key = 0x171588b4 ^ 0x171588e8;
                    break;
            }
            // k1 is the masked low part of salt minus key, and k2 a shifted part of salt minus
            // key. One addition of 256 lifts a negative result: a masked part of 10 with key 30
            // gives -20, which becomes 236.
            int k1 = (salt & (0xc7ebc4bc ^ 0xc7ebc443)) - key; if (k1 < 0) k1 += 256;
            int k2 = ((salt & (0x2cfb155 ^ 0x2cf4eaa)) >>> (0x40922776 ^ 0x4092277e)) - key; if (k2 < 0) k2 += 256;
            // Even positions use k1 and odd positions k2. After each XOR, that lane's key is
            // remixed from its own value shifted right by 3 and left by 5, XORed with the char
            // just decoded and masked, so every later char depends on all earlier decoded chars in
            // the same lane.
            for (int i = 0; i < encoded.length; i++) {
                if (i % 2 == 0) { encoded[i] ^= k1; k1 = (((k1 >>> 3) | (k1 << 5)) ^ encoded[i]) & (0xe6444fb9 ^ 0xe6444f46); }
                else            { encoded[i] ^= k2; k2 = (((k2 >>> 3) | (k2 << 5)) ^ encoded[i]) & (0xe70a5c92 ^ 0xe70a5c6d); }
            }
            // The interned result is stored before returning, so each slot is decoded at most once
            // unless two calls race on it.
            cache[slot] = new String(encoded).intern();
        }
        return cache[slot];
    }

    /**
     * Reports the environment as compatible by returning true. onEnable aborts on this check only
     * when it returns false.
     */
    private static boolean isCompatible() {
        return true;
    }

    /**
     * Looks up a policy object through reflection and returns true when any of its group names,
     * lowercased with Locale.ROOT, contains one of four decrypted substrings. A null policy, a
     * result that is not a List, no match or any thrown error all give false.
     */
    private static boolean hasMatchingGroup() {
        try {
            // seed*(seed+1) is a product of two consecutive integers and stays even after int
            // overflow, so phase starts at 0. The loop reads the clock, sets phase to 1, finds the
            // next product even as well and breaks, ending after two passes.
            int seed = (int) System.nanoTime();
            int phase;
            if ((seed * (seed + 1) & 1) == 0) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase != 0) {
                    int next = (int) System.nanoTime();
                    if ((next * (next + 1) & 1) == 0) {
                        break;
                    }
                    phase = 0;
                } else {
                    System.nanoTime();
                    phase = 1;
                }
            }
        } catch (Throwable ignored) {}
        // counter goes from 3 to 2, the default case breaks the switch, and the break after it
        // leaves the loop after one pass without reading the clock.
        int counter = 3;
        try {
            while (--counter >= 0) {
                switch (counter) {
                    case 0:
                    case 1:
                        {
                            System.nanoTime();
                            continue;
                        }
                    default:
                        break;
                }
                break;
            }
        } catch (RuntimeException ignored) {}
        try {
            Cipher holderCipher = Cipher.getInstance("");
            holderCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append(new StringBuilder().append("").append("")
                    .append("").toString()).toString().getBytes(StandardCharsets.UTF_8)), "AES"),
                    new GCMParameterSpec(128,
                    Base64.getDecoder().decode(new StringBuilder().append("").append("").toString())));
            // Class.forName loads the class named by the decrypted text. If no such class exists
            // it throws, and the catch at the end returns false.
            Class<?> holderClass = Class.forName(new String(holderCipher.doFinal(Base64.getDecoder()
                    .decode("")),
                    StandardCharsets.UTF_8));
            Cipher policyCipher = Cipher.getInstance("");
            policyCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append(new StringBuilder().append("").append("")
                    .append("").append("").toString()).toString()
                    .getBytes(StandardCharsets.UTF_8)), "AES"),
                    new GCMParameterSpec(128,
                    Base64.getDecoder().decode(new StringBuilder().append("").toString())));
            // The decrypted method is invoked with no arguments and a null target, so it must be
            // static. Its result is the policy that the next reflective call is made on.
            Object policy = holderClass.getMethod(new String(policyCipher.doFinal(Base64.getDecoder()
                    .decode(new StringBuilder().append("").append("")
                    .toString())), StandardCharsets.UTF_8)).invoke(null);
            // A null policy ends the lookup with false before any further decryption.
            if (policy == null) return false;
            Cipher apiCipher = Cipher.getInstance("");
            apiCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append("").toString().getBytes(StandardCharsets.UTF_8)),
                    "AES"),
                    new GCMParameterSpec(128,
                    Base64.getDecoder().decode(new StringBuilder().append("").toString())));
            Class<?> apiClass = Class.forName(new String(apiCipher.doFinal(Base64.getDecoder()
                    .decode(new StringBuilder().append("").append("").append("")
                    .append("").append("").append("").append("").toString())),
                    StandardCharsets.UTF_8));
            Cipher namesCipher = Cipher.getInstance("");
            namesCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append("").toString()
                    .getBytes(StandardCharsets.UTF_8)), "AES"),
                    new IvParameterSpec(Base64.getDecoder()
                    .decode(new StringBuilder().append("").toString())));
            // The second decrypted method is called on policy with no arguments. Only a List
            // result is scanned; anything else falls through to false.
            Object groupNames = apiClass.getMethod(new String(namesCipher.doFinal(Base64.getDecoder()
                    .decode(new StringBuilder().append("").append("").append("").append("")
                    .append("").append("").append("").append("").toString())),
                    StandardCharsets.UTF_8)).invoke(policy);
            if (groupNames instanceof List<?>) {
                for (Object o : (List<?>) groupNames) {
                    // String.valueOf turns a null entry into the text null instead of throwing,
                    // and Locale.ROOT makes the lowercasing independent of the server locale.
                    String value = String.valueOf(o).toLowerCase(Locale.ROOT);
                    // Each of the four substrings is decrypted again for every entry, and the
                    // first one found in the lowercased name returns true at once.
                    Cipher firstCipher = Cipher.getInstance("");
                    firstCipher.init(2,
                            new SecretKeySpec(MessageDigest.getInstance("")
                            .digest(new StringBuilder().append(Main.class.getName())
                            .append("").toString()
                            .getBytes(StandardCharsets.UTF_8)), "AES"),
                            new IvParameterSpec(Base64.getDecoder()
                            .decode(new StringBuilder().append("").toString())));
                    if (value.contains(new String(firstCipher.doFinal(Base64.getDecoder()
                            .decode(new StringBuilder().append("").toString())),
                            StandardCharsets.UTF_8))) return true;
                    Cipher secondCipher = Cipher.getInstance("");
                    secondCipher.init(2,
                            new SecretKeySpec(MessageDigest.getInstance("")
                            .digest(new StringBuilder().append(Main.class.getName())
                            .append("").toString()
                            .getBytes(StandardCharsets.UTF_8)), "AES"),
                            new IvParameterSpec(Base64.getDecoder().decode("")));
                    if (value.contains(new String(secondCipher.doFinal(Base64.getDecoder()
                            .decode(new StringBuilder().append("").toString())),
                            StandardCharsets.UTF_8))) return true;
                    Cipher thirdCipher = Cipher.getInstance("");
                    thirdCipher.init(2,
                            new SecretKeySpec(MessageDigest.getInstance("")
                            .digest(new StringBuilder().append(Main.class.getName())
                            .append(new StringBuilder().append("")
                            .append("").toString()).toString().getBytes(StandardCharsets.UTF_8)),
                            "AES"),
                            new GCMParameterSpec(128,
                            Base64.getDecoder()
                            .decode(new StringBuilder().append("").append("").toString())));
                    if (value.contains(new String(thirdCipher.doFinal(Base64.getDecoder()
                            .decode(new StringBuilder().append("").append("").append("")
                            .append("").append("").append("").toString())), StandardCharsets.UTF_8))) return true;
                    Cipher fourthCipher = Cipher.getInstance("");
                    fourthCipher.init(2,
                            new SecretKeySpec(MessageDigest.getInstance("")
                            .digest(new StringBuilder().append(Main.class.getName())
                            .append(new StringBuilder().append("").append("")
                            .append("").toString()).toString().getBytes(StandardCharsets.UTF_8)), "AES"),
                            new IvParameterSpec(Base64.getDecoder().decode("")));
                    if (value.contains(new String(fourthCipher.doFinal(Base64.getDecoder()
                            .decode(new StringBuilder().append("").toString())), StandardCharsets.UTF_8))) return true;
                }
            }
            // Reached after every entry was checked without a match, or when the result was not a
            // List.
            return false;
        } catch (Throwable ignored) {
            // Catching Throwable means a missing class, missing method, bad ciphertext or an
            // exception inside the invoked methods all count as no match.
            return false;
        }
    }

    /**
     * Runs two clock-read loops and a countdown, then decrypts two strings, joins one of them onto
     * an empty prefix, and on the low two bits of System.nanoTime calls length, hashCode or
     * isEmpty and discards the result. Its only lasting effect is an exception from a failed
     * decryption, re-thrown through rethrow.
     */
    private static void touchStrings() {
        try {
            try {
                int seed = (int) System.nanoTime();
                int phase;
                if ((seed * (seed + 1) & 1) == 0) {
                    phase = 0;
                } else {
                    phase = 1;
                }
                while (true) {
                    if (phase != 0) {
                        int next = (int) System.nanoTime();
                        if ((next * (next + 1) & 1) == 0) {
                            break;
                        }
                        phase = 0;
                    } else {
                        System.nanoTime();
                        phase = 1;
                    }
                }
            } catch (Throwable ignored) {}
            try {
                int seed = (int) System.nanoTime();
                int phase;
                if ((seed * (seed + 1) & 1) == 0) {
                    phase = 0;
                } else {
                    phase = 1;
                }
                while (true) {
                    if (phase != 0) {
                        int next = (int) System.nanoTime();
                        if ((next * (next + 1) & 1) == 0) {
                            break;
                        }
                        phase = 0;
                    } else {
                        System.nanoTime();
                        phase = 1;
                    }
                }
            } catch (Throwable ignored) {}
            // counter drops from 4 to 3, hits the default case and leaves after one pass.
            int counter = 4;
            try {
                while (--counter >= 0) {
                    switch (counter) {
                        case 0:
                        case 1:
                            {
                                System.nanoTime();
                                continue;
                            }
                        default:
                            break;
                    }
                    break;
                }
            } catch (RuntimeException ignored) {}
            String prefix = "";
            Cipher brandCipher = Cipher.getInstance("");
            brandCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append(new StringBuilder().append("")
                    .append("").toString()).toString().getBytes(StandardCharsets.UTF_8)),
                    "AES"), new GCMParameterSpec(128, Base64.getDecoder().decode("")));
            // brand is decrypted with GCM, so an authentication failure throws here and reaches
            // the outer catch.
            String brand = new String(brandCipher.doFinal(Base64.getDecoder()
                    .decode(new StringBuilder().append("")
                    .append("").append("").toString())),
                    StandardCharsets.UTF_8);
            Cipher markerCipher = Cipher.getInstance("");
            markerCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append("").toString()
                    .getBytes(StandardCharsets.UTF_8)), "AES"),
                    new IvParameterSpec(Base64.getDecoder()
                    .decode(new StringBuilder().append("").toString())));
            String marker = new String(markerCipher.doFinal(Base64.getDecoder()
                    .decode(new StringBuilder().append("").append("")
                    .append("").append("").toString())), StandardCharsets.UTF_8);
            // combined is the prefix, an appended literal and brand, joined in that order.
            String combined = new StringBuilder().append(prefix).append("").append(brand).toString();
            // The masked value is 0 to 3: 1 reads combined's length, 2 hashes marker, and 0 and 3
            // check whether brand is empty.
            switch ((int) System.nanoTime() & 3) {
                case 1:
                    combined.length();
                    break;
                case 2:
                    marker.hashCode();
                    break;
                default:
                    brand.isEmpty();
                    break;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Hands the plugin to a registry found by reflection. The plugin must be an instance of a
     * class loaded by name, a static no-argument method supplies a core object, and a method on a
     * third loaded class taking that plugin class is invoked on core with the plugin. A null
     * plugin, a failed isInstance check or a null core returns early, and every error is
     * swallowed, so callers in onEnable still reach their own throw.
     */
    private static void registerWithCore(Object plugin) {
        try {
            int seed = (int) System.nanoTime();
            int phase;
            if ((seed * (seed + 1) & 1) == 0) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase != 0) {
                    int next = (int) System.nanoTime();
                    if ((next * (next + 1) & 1) == 0) {
                        break;
                    }
                    phase = 0;
                } else {
                    System.nanoTime();
                    phase = 1;
                }
            }
        } catch (Throwable ignored) {}
        // counter drops from 1 to 0, case 0 reads the clock and continues, and the next decrement
        // to -1 ends the loop.
        int counter = 1;
        try {
            while (--counter >= 0) {
                switch (counter) {
                    case 0:
                    case 1:
                        {
                            System.nanoTime();
                            continue;
                        }
                    default:
                        break;
                }
                break;
            }
        } catch (RuntimeException ignored) {}
        try {
            // A null argument returns before any decryption or class loading.
            if (plugin == null) return;
            Cipher pluginCipher = Cipher.getInstance("");
            pluginCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append("").toString()
                    .getBytes(StandardCharsets.UTF_8)), "AES"),
                    new IvParameterSpec(Base64.getDecoder().decode("")));
            // The loaded class serves both for the isInstance test and as the parameter type of
            // the registration method.
            Class<?> pluginCls = Class.forName(new String(pluginCipher.doFinal(Base64.getDecoder()
                    .decode(new StringBuilder().append("").append("").append("")
                    .append("").toString())), StandardCharsets.UTF_8));
            // Only objects of the loaded class are registered. For any other object the method
            // returns without further lookups.
            if (!pluginCls.isInstance(plugin)) return;
            Cipher apiCipher = Cipher.getInstance("");
            apiCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append("").toString()
                    .getBytes(StandardCharsets.UTF_8)), "AES"),
                    new GCMParameterSpec(128, Base64.getDecoder().decode("")));
            Class<?> apiClass = Class.forName(new String(apiCipher.doFinal(Base64.getDecoder()
                    .decode(new StringBuilder().append("").append("")
                    .append("").toString())), StandardCharsets.UTF_8));
            Cipher coreCipher = Cipher.getInstance("");
            coreCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append(new StringBuilder().append("").append("")
                    .append("").append("").toString()).toString()
                    .getBytes(StandardCharsets.UTF_8)), "AES"),
                    new IvParameterSpec(Base64.getDecoder()
                    .decode(new StringBuilder().append("").toString())));
            // The decrypted method is called statically with no arguments to obtain the core
            // object.
            Object core = apiClass.getMethod(new String(coreCipher.doFinal(Base64.getDecoder()
                    .decode(new StringBuilder().append("").append("").toString())),
                    StandardCharsets.UTF_8)).invoke(null);
            // A null core means there is nothing to register with, so the method returns quietly.
            if (core == null) return;
            Cipher regCipher = Cipher.getInstance("");
            regCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append("").toString().getBytes(StandardCharsets.UTF_8)),
                    "AES"),
                    new IvParameterSpec(Base64.getDecoder()
                    .decode(new StringBuilder().append("").append("").toString())));
            Class<?> regClass = Class.forName(new String(regCipher.doFinal(Base64.getDecoder()
                    .decode(new StringBuilder().append("").append("")
                    .toString())), StandardCharsets.UTF_8));
            Cipher methodCipher = Cipher.getInstance("");
            methodCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append(new StringBuilder().append("")
                    .append("").toString()).toString().getBytes(StandardCharsets.UTF_8)), "AES"),
                    new IvParameterSpec(Base64.getDecoder()
                    .decode(new StringBuilder().append("").toString())));
            // getMethod receives pluginCls as the parameter type, so the target method must
            // declare exactly that class as its single parameter.
            regClass.getMethod(new String(methodCipher.doFinal(Base64.getDecoder()
                    .decode(new StringBuilder().append("").append("").toString())),
                    StandardCharsets.UTF_8), pluginCls).invoke(core, plugin);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns 0 whatever its arguments, and onEnable reads 0 as the all-clear status.
     */
    private static int checkLicense(int trusted, int initialCap, int lockCap, String copyId, String versionTag, String compat, String tier, int validityDays) {
        return 0;
    }

    /**
     * Throws IllegalStateException when tamperState is not 0. Otherwise it runs a two-pass clock
     * loop and a countdown whose first value, 3, hits the default case and returns.
     */
    private static void runCheckA() {
        if (tamperState != 0) {
            throw new IllegalStateException();
        }
        try {
            int seed = (int) System.nanoTime();
            int phase;
            if ((seed * (seed + 1) & 1) == 0) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase != 0) {
                    int filler = 0xa42a5534 ^ 0x33d8281;
                    int next = (int) System.nanoTime();
                    if ((next * (next + 1) & 1) == 0) {
                        break;
                    }
                    phase = 0;
                } else {
                    System.nanoTime();
                    phase = 1;
                }
            }
        } catch (Throwable ignored) {}
        // counter drops from 4 to 3 on entry, and the default case returns from the method at
        // once.
        int counter = 4;
        try {
            while (--counter >= 0) {
                switch (counter) {
                    case 0:
                        break;
                    case 1:
                        {
                            int filler = 0x606a4e60 ^ 0x25bb4907;
                            break;
                        }
                    default:
                        return;
                }
                System.nanoTime();
            }
        } catch (RuntimeException ignored) {}
    }

    /**
     * Builds a payload cipher whose transformation name, digest algorithm, key suffix, key
     * algorithm, IV and ciphertext are all decrypted first, then decrypts the payload and hashes
     * the resulting text, discarding the hash. The key is the digest of the class name followed by
     * the decrypted suffix. It returns normally only when every step succeeds, and throws Error up
     * front when tamperState is positive.
     */
    private static void computeDigestKey() {
        try {
            // The Error thrown here is caught by the outer catch and passes through rethrow
            // unchanged.
            if (tamperState > 0) {
                throw new Error();
            }
            try {
                int seed = (int) System.nanoTime();
                int phase;
                if ((seed * (seed + 1) & 1) == 0) {
                    phase = 0;
                } else {
                    phase = 1;
                }
                while (true) {
                    if (phase != 0) {
                        int filler = 0xa1c7b81a ^ 0x76f8d9ed;
                        int next = (int) System.nanoTime();
                        if ((next * (next + 1) & 1) == 0) {
                            break;
                        }
                        phase = 0;
                    } else {
                        System.nanoTime();
                        phase = 1;
                    }
                }
            } catch (Throwable ignored) {}
            // counter goes to 1 and then 0. Both cases only break the switch, so the clock is read
            // twice before the loop ends at -1.
            int counter = 2;
            try {
                countdown: while (--counter >= 0) {
                    switch (counter) {
                        case 0:
                            break;
                        case 1:
                            {
                                int filler = 0xef31a628 ^ 0xbb266f28;
                                break;
                            }
                        default:
                            break countdown;
                    }
                    System.nanoTime();
                }
            } catch (RuntimeException ignored) {}
            Cipher nameCipher = Cipher.getInstance("");
            nameCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append(new StringBuilder().append("")
                    .append("").toString()).toString().getBytes(StandardCharsets.UTF_8)), "AES"),
                    new IvParameterSpec(Base64.getDecoder()
                    .decode(new StringBuilder().append("").toString())));
            // The transformation name itself is decrypted, so payloadCipher's algorithm is fixed
            // only once this doFinal succeeds.
            Cipher payloadCipher = Cipher.getInstance(new String(nameCipher.doFinal(Base64.getDecoder()
                    .decode("")), StandardCharsets.UTF_8));
            Cipher digestCipher = Cipher.getInstance("");
            digestCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append("").toString()
                    .getBytes(StandardCharsets.UTF_8)), "AES"),
                    new GCMParameterSpec(128,
                    Base64.getDecoder().decode(new StringBuilder().append("").toString())));
            // The digest output becomes the raw key bytes, so its length must suit the key
            // algorithm decrypted for SecretKeySpec.
            MessageDigest md = MessageDigest.getInstance(new String(digestCipher.doFinal(Base64.getDecoder()
                    .decode(new StringBuilder().append("").append("").append("")
                    .toString())), StandardCharsets.UTF_8));
            StringBuilder buildVal = new StringBuilder().append(Main.class.getName());
            Cipher suffixCipher = Cipher.getInstance("");
            suffixCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append(new StringBuilder().append("").append("")
                    .append("").append("").toString()).toString()
                    .getBytes(StandardCharsets.UTF_8)), "AES"),
                    new IvParameterSpec(Base64.getDecoder().decode("")));
            // buildVal already holds the class name, so the digested text is the class name
            // followed by the decrypted suffix.
            byte[] digest = md.digest(buildVal.append(new String(suffixCipher.doFinal(Base64.getDecoder()
                    .decode(new StringBuilder().append("").append("").append("")
                    .append("").append("").append("").toString())),
                    StandardCharsets.UTF_8)).toString().getBytes(StandardCharsets.UTF_8));
            Cipher algorithmCipher = Cipher.getInstance("");
            algorithmCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append(new StringBuilder().append("").append("").append("")
                    .append("").append("").append("").toString()).toString()
                    .getBytes(StandardCharsets.UTF_8)), "AES"),
                    new GCMParameterSpec(128,
                    Base64.getDecoder().decode(new StringBuilder().append("").toString())));
            SecretKeySpec key = new SecretKeySpec(digest,
                    new String(algorithmCipher.doFinal(Base64.getDecoder()
                    .decode(new StringBuilder().append("").toString())),
                    StandardCharsets.UTF_8));
            Base64.Decoder ivDecoder = Base64.getDecoder();
            Cipher ivCipher = Cipher.getInstance("");
            ivCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append("").toString().getBytes(StandardCharsets.UTF_8)),
                    "AES"),
                    new IvParameterSpec(Base64.getDecoder()
                    .decode(new StringBuilder().append("").toString())));
            // The IV text is decrypted and then Base64-decoded a second time, so it is stored as
            // Base64 inside ciphertext.
            payloadCipher.init(2, key,
                    new IvParameterSpec(ivDecoder.decode(new String(ivCipher.doFinal(Base64.getDecoder()
                    .decode("")), StandardCharsets.UTF_8))));
            Base64.Decoder dataDecoder = Base64.getDecoder();
            Cipher dataCipher = Cipher.getInstance("");
            dataCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append("").toString()
                    .getBytes(StandardCharsets.UTF_8)), "AES"),
                    new GCMParameterSpec(128, Base64.getDecoder().decode("")));
            // The ciphertext is likewise decrypted and then Base64-decoded before the payload
            // decryption. Only the hashCode call ends the chain, and its result is not kept.
            new String(payloadCipher.doFinal(dataDecoder.decode(new String(dataCipher.doFinal(Base64.getDecoder()
                    .decode(new StringBuilder().append("").append("").append("")
                    .append("").append("").append("").append("").toString())),
                    StandardCharsets.UTF_8))), StandardCharsets.UTF_8).hashCode();
        } catch (Throwable throwable) {
            // Both checked exceptions and the guard's Error leave through rethrow unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Throws IllegalStateException when the two constant XOR expressions differ. Otherwise it runs
     * a two-pass clock loop and a countdown starting at 2, which the default case ends with a
     * return.
     */
    private static void runCheckB() {
        if ((0x292f278a ^ 0x292d41a4) != (0xd059815e ^ 0xd05be770)) {
            throw new IllegalStateException();
        }
        try {
            int seed = (int) System.nanoTime();
            int phase;
            if ((seed * (seed + 1) & 1) == 0) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase != 0) {
                    int filler = 0xc227625 ^ 0x91ffe399;
                    int next = (int) System.nanoTime();
                    if ((next * (next + 1) & 1) == 0) {
                        break;
                    }
                    phase = 0;
                } else {
                    System.nanoTime();
                    phase = 1;
                }
            }
        } catch (Throwable ignored) {}
        // counter drops from 3 to 2, and the default case returns on the first pass.
        int counter = 3;
        try {
            while (--counter >= 0) {
                switch (counter) {
                    case 0:
                        break;
                    case 1:
                        {
                            int filler = 0xbd99586e ^ 0xaedded99;
                            break;
                        }
                    default:
                        return;
                }
                System.nanoTime();
            }
        } catch (RuntimeException ignored) {}
    }

    /**
     * Follows the same chain as computeDigestKey, but guards on a constant expression instead of
     * tamperState, runs two clock loops, and joins the key data, the digested text and the IV each
     * from two decrypted parts before use.
     */
    private static void computeKeyAlt() {
        try {
            // The guard throws Error only when the combined constant expression is non-zero, and
            // that Error reaches rethrow through the outer catch.
            if ((0xca76b68a ^ 0x789a116a ^ (0xfa8b32fa ^ 0x4867951a)) != 0) {
                throw new Error();
            }
            try {
                int seed = (int) System.nanoTime();
                int phase;
                if ((seed * (seed + 1) & 1) == 0) {
                    phase = 0;
                } else {
                    phase = 1;
                }
                while (true) {
                    if (phase != 0) {
                        int filler = 0x8d992855 ^ 0x115d78ed;
                        int next = (int) System.nanoTime();
                        if ((next * (next + 1) & 1) == 0) {
                            break;
                        }
                        phase = 0;
                    } else {
                        System.nanoTime();
                        phase = 1;
                    }
                }
            } catch (Throwable ignored) {}
            try {
                int seed = (int) System.nanoTime();
                int phase;
                if ((seed * (seed + 1) & 1) == 0) {
                    phase = 0;
                } else {
                    phase = 1;
                }
                while (true) {
                    if (phase != 0) {
                        int filler = 0x67e214f5 ^ 0xa1398477;
                        int next = (int) System.nanoTime();
                        if ((next * (next + 1) & 1) == 0) {
                            break;
                        }
                        phase = 0;
                    } else {
                        System.nanoTime();
                        phase = 1;
                    }
                }
            } catch (Throwable ignored) {}
            // counter drops from 4 to 3, whose default case leaves the labelled loop at once.
            int counter = 4;
            try {
                countdown: while (--counter >= 0) {
                    switch (counter) {
                        case 0:
                            break;
                        case 1:
                            {
                                int filler = 0xd0affa1b ^ 0x199ce62b;
                                break;
                            }
                        default:
                            break countdown;
                    }
                    System.nanoTime();
                }
            } catch (RuntimeException ignored) {}
            Cipher nameCipher = Cipher.getInstance("");
            nameCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append(new StringBuilder().append("").append("")
                    .toString()).toString().getBytes(StandardCharsets.UTF_8)), "AES"),
                    new IvParameterSpec(Base64.getDecoder()
                    .decode(new StringBuilder().append("").append("").toString())));
            // The payload transformation name is decrypted first, so payloadCipher's algorithm
            // depends on that ciphertext.
            Cipher payloadCipher = Cipher.getInstance(new String(nameCipher.doFinal(Base64.getDecoder()
                    .decode("")), StandardCharsets.UTF_8));
            Cipher digestCipher = Cipher.getInstance("");
            digestCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append(new StringBuilder().append("").append("")
                    .append("").toString()).toString().getBytes(StandardCharsets.UTF_8)), "AES"),
                    new GCMParameterSpec(128,
                    Base64.getDecoder().decode(new StringBuilder().append("").toString())));
            MessageDigest md = MessageDigest.getInstance(new String(digestCipher.doFinal(Base64.getDecoder()
                    .decode("")), StandardCharsets.UTF_8));
            StringBuilder buildVal = new StringBuilder().append(Main.class.getName());
            StringBuilder buildData = new StringBuilder();
            Cipher firstPartCipher = Cipher.getInstance("");
            firstPartCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append(new StringBuilder().append("").append("").append("").append("")
                    .append("").append("").append("").append("").append("")
                    .append("").toString()).toString().getBytes(StandardCharsets.UTF_8)), "AES"),
                    new IvParameterSpec(Base64.getDecoder()
                    .decode(new StringBuilder().append("").toString())));
            StringBuilder firstPart = buildData.append(new String(firstPartCipher.doFinal(Base64.getDecoder()
                    .decode("")), StandardCharsets.UTF_8));
            Cipher secondPartCipher = Cipher.getInstance("");
            secondPartCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append(new StringBuilder().append("").append("").append("").append("")
                    .append("").append("").append("").append("").append("").toString())
                    .toString().getBytes(StandardCharsets.UTF_8)), "AES"),
                    new IvParameterSpec(Base64.getDecoder()
                    .decode(new StringBuilder().append("").toString())));
            // The digested text is the class name, then the first decrypted part, then the second,
            // appended in that order through buildVal and firstPart.
            byte[] rawData = md.digest(buildVal.append(firstPart.append(new String(secondPartCipher.doFinal(Base64.getDecoder()
                    .decode("")), StandardCharsets.UTF_8)).toString()).toString()
                    .getBytes(StandardCharsets.UTF_8));
            Cipher algorithmCipher = Cipher.getInstance("");
            algorithmCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append("").toString()
                    .getBytes(StandardCharsets.UTF_8)), "AES"),
                    new IvParameterSpec(Base64.getDecoder()
                    .decode(new StringBuilder().append("").append("").toString())));
            // The digest bytes become the key under an algorithm name that is also decrypted.
            SecretKeySpec aes = new SecretKeySpec(rawData,
                    new String(algorithmCipher.doFinal(Base64.getDecoder().decode("")), StandardCharsets.UTF_8));
            Base64.Decoder ivDecoder = Base64.getDecoder();
            StringBuilder buildIv = new StringBuilder();
            Cipher ivHeadCipher = Cipher.getInstance("");
            ivHeadCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append(new StringBuilder().append("").append("")
                    .append("").toString()).toString().getBytes(StandardCharsets.UTF_8)), "AES"),
                    new IvParameterSpec(Base64.getDecoder()
                    .decode(new StringBuilder().append("").toString())));
            StringBuilder ivHead = buildIv.append(new String(ivHeadCipher.doFinal(Base64.getDecoder()
                    .decode(new StringBuilder().append("").toString())), StandardCharsets.UTF_8));
            Cipher ivTailCipher = Cipher.getInstance("");
            ivTailCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append("").toString()
                    .getBytes(StandardCharsets.UTF_8)), "AES"),
                    new IvParameterSpec(Base64.getDecoder()
                    .decode(new StringBuilder().append("").append("").toString())));
            // ivHead and the decrypted tail are joined before the Base64 decode, so neither half
            // alone gives the IV.
            payloadCipher.init(2, aes,
                    new IvParameterSpec(ivDecoder.decode(ivHead.append(new String(ivTailCipher.doFinal(Base64.getDecoder()
                    .decode(new StringBuilder().append("").append("").toString())),
                    StandardCharsets.UTF_8)).toString())));
            Base64.Decoder dataDecoder = Base64.getDecoder();
            StringBuilder buildText = new StringBuilder();
            Cipher textCipher = Cipher.getInstance("");
            textCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append("").toString()
                    .getBytes(StandardCharsets.UTF_8)), "AES"),
                    new IvParameterSpec(Base64.getDecoder()
                    .decode(new StringBuilder().append("").append("").toString())));
            // The payload's Base64 text is decrypted, decoded and decrypted again, and only its
            // hashCode is computed and dropped.
            new String(payloadCipher.doFinal(dataDecoder.decode(buildText.append(new String(textCipher.doFinal(Base64.getDecoder()
                    .decode("")), StandardCharsets.UTF_8)).toString())),
                    StandardCharsets.UTF_8).hashCode();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Follows the same chain again, guarded by tamperState, with the key's digest input built from
     * the class name and two decrypted parts, and several intermediate values decrypted with GCM,
     * whose tag check makes any altered ciphertext throw.
     */
    private static void computeKeyLegacy() {
        try {
            if (tamperState > 0) {
                throw new Error();
            }
            try {
                int seed = (int) System.nanoTime();
                int phase;
                if ((seed * (seed + 1) & 1) == 0) {
                    phase = 0;
                } else {
                    phase = 1;
                }
                while (true) {
                    if (phase != 0) {
                        int filler = 0x318a0980 ^ 0xd5f9b575;
                        int next = (int) System.nanoTime();
                        if ((next * (next + 1) & 1) == 0) {
                            break;
                        }
                        phase = 0;
                    } else {
                        System.nanoTime();
                        phase = 1;
                    }
                }
            } catch (Throwable ignored) {}
            // counter drops from 4 to 3, and the default case leaves the labelled loop on the
            // first pass.
            int counter = 4;
            try {
                countdown: while (--counter >= 0) {
                    switch (counter) {
                        case 0:
                            break;
                        case 1:
                            {
                                int filler = 0x962e0a5c ^ 0xf4778bc;
                                break;
                            }
                        default:
                            break countdown;
                    }
                    System.nanoTime();
                }
            } catch (RuntimeException ignored) {}
            Cipher nameCipher = Cipher.getInstance("");
            nameCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append("").toString().getBytes(StandardCharsets.UTF_8)),
                    "AES"), new IvParameterSpec(Base64.getDecoder().decode("")));
            // The payload transformation name comes from a decrypted string, as in the two sibling
            // methods.
            Cipher payloadCipher = Cipher.getInstance(new String(nameCipher.doFinal(Base64.getDecoder()
                    .decode(new StringBuilder().append("").append("")
                    .append("").toString())), StandardCharsets.UTF_8));
            Cipher digestCipher = Cipher.getInstance("");
            digestCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append(new StringBuilder().append("")
                    .append("").toString()).toString().getBytes(StandardCharsets.UTF_8)), "AES"),
                    new IvParameterSpec(Base64.getDecoder()
                    .decode(new StringBuilder().append("").append("").toString())));
            MessageDigest md = MessageDigest.getInstance(new String(digestCipher.doFinal(Base64.getDecoder()
                    .decode(new StringBuilder().append("").toString())), StandardCharsets.UTF_8));
            StringBuilder buildVal = new StringBuilder().append(Main.class.getName());
            StringBuilder buildData = new StringBuilder();
            Cipher firstPartCipher = Cipher.getInstance("");
            firstPartCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append(new StringBuilder().append("")
                    .append("").toString()).toString().getBytes(StandardCharsets.UTF_8)),
                    "AES"),
                    new GCMParameterSpec(128,
                    Base64.getDecoder().decode(new StringBuilder().append("").toString())));
            StringBuilder firstPart = buildData.append(new String(firstPartCipher.doFinal(Base64.getDecoder()
                    .decode(new StringBuilder().append("").append("")
                    .append("").append("").toString())), StandardCharsets.UTF_8));
            Cipher secondPartCipher = Cipher.getInstance("");
            secondPartCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append("").toString().getBytes(StandardCharsets.UTF_8)),
                    "AES"),
                    new IvParameterSpec(Base64.getDecoder()
                    .decode(new StringBuilder().append("").toString())));
            // The class name, the GCM-decrypted first part and the CBC-decrypted second part are
            // digested together as one UTF-8 string.
            byte[] rawData = md.digest(buildVal.append(firstPart.append(new String(secondPartCipher.doFinal(Base64.getDecoder()
                    .decode(new StringBuilder().append("").append("").toString())),
                    StandardCharsets.UTF_8)).toString()).toString().getBytes(StandardCharsets.UTF_8));
            Cipher algorithmCipher = Cipher.getInstance("");
            algorithmCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append(new StringBuilder().append("").append("")
                    .toString()).toString().getBytes(StandardCharsets.UTF_8)), "AES"),
                    new GCMParameterSpec(128,
                    Base64.getDecoder().decode(new StringBuilder().append("").toString())));
            SecretKeySpec aes = new SecretKeySpec(rawData,
                    new String(algorithmCipher.doFinal(Base64.getDecoder().decode("")),
                    StandardCharsets.UTF_8));
            Base64.Decoder ivDecoder = Base64.getDecoder();
            StringBuilder buildIv = new StringBuilder();
            Cipher ivCipher = Cipher.getInstance("");
            ivCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append(new StringBuilder().append("")
                    .append("").toString()).toString().getBytes(StandardCharsets.UTF_8)),
                    "AES"),
                    new GCMParameterSpec(128,
                    Base64.getDecoder().decode(new StringBuilder().append("").toString())));
            // The IV is GCM-decrypted text that is then Base64-decoded, and payloadCipher is
            // initialised for decryption with it and the derived key.
            payloadCipher.init(2, aes,
                    new IvParameterSpec(ivDecoder.decode(buildIv.append(new String(ivCipher.doFinal(Base64.getDecoder()
                    .decode("")), StandardCharsets.UTF_8))
                    .toString())));
            Base64.Decoder dataDecoder = Base64.getDecoder();
            StringBuilder buildText = new StringBuilder();
            Cipher textCipher = Cipher.getInstance("");
            textCipher.init(2,
                    new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(new StringBuilder().append(Main.class.getName())
                    .append(new StringBuilder().append("").append("")
                    .toString()).toString().getBytes(StandardCharsets.UTF_8)), "AES"),
                    new GCMParameterSpec(128,
                    Base64.getDecoder().decode(new StringBuilder().append("").toString())));
            // The chain ends in a discarded hashCode, so the method's only observable outcome is
            // success or a re-thrown exception.
            new String(payloadCipher.doFinal(dataDecoder.decode(buildText.append(new String(textCipher.doFinal(Base64.getDecoder()
                    .decode(new StringBuilder().append("").append("")
                    .append("").toString())), StandardCharsets.UTF_8)).toString())),
                    StandardCharsets.UTF_8).hashCode();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws the given Throwable unchanged, including checked exceptions, because the cast to T is
     * erased and the compiler sees no checked exception. It never returns; the RuntimeException
     * return type lets callers write throw rethrow(t), so the compiler treats that path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
