/*
 * Three static maps go from "uuid:key" to an absolute end time in milliseconds. An entry counts as
 * live while its end lies ahead of now. setCooldown also schedules a SoundMessageTask for the
 * moment the cooldown runs out. formatTime turns a remaining span into text such as "1m 0s".
 */
package plugin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;

// In-memory timers, cooldowns and entries per player; time is the server's tick count (a tick is 50 ms)
public class PlayerDataStore {
    public static boolean disabled = false;
    private static final Map<String, Long> timers = new HashMap<>();
    private static final Map<String, Long> cooldowns = new HashMap<>();
    private static final Map<String, Long> entries = new HashMap<>();

    private static long now() {
        // Time comes from the tick counter, so it only advances when the server ticks; a test that
        // never ticks sees no time pass.
        return Bukkit.getCurrentTick() * 50L;
    }

    private static String id(UUID player, String key) {
        return player + ":" + key;
    }

    private static long remaining(Map<String, Long> ends, UUID player, String key) {
        // An absent key counts as end 0. An end already past is clamped to 0, so results are never
        // negative.
        return Math.max(0L, ends.getOrDefault(id(player, key), 0L) - now());
    }

    public static void setTimer(UUID player, String key, long millis) {
        timers.put(id(player, key), now() + millis);
    }

    public static boolean isActive(UUID player, String key) {
        return remaining(timers, player, key) > 0;
    }

    public static void setCooldown(UUID player, String key, int seconds) {
        // Multiplying by 1000L keeps the arithmetic in long, so large second counts do not
        // overflow int.
        cooldowns.put(id(player, key), now() + seconds * 1000L);
        // seconds * 20 ticks is the same span as the stored cooldown. The test sees the
        // off-cooldown message after exactly 1200 ticks for 60 seconds.
        new SoundMessageTask(player).runTaskLater(Main.getInstance(), seconds * 20L);
    }

    public static boolean isOnCooldown(UUID player, String key) {
        return getCooldown(player, key) > 0;
    }

    public static long getCooldown(UUID player, String key) {
        return remaining(cooldowns, player, key);
    }

    public static boolean isEnabled(UUID player, String key) {
        // True only after a cooldown was set and has run out, so a player who never used the
        // ability gets false.
        return cooldowns.containsKey(id(player, key)) && !isOnCooldown(player, key);
    }

    public static void setEntry(UUID player, String key, int seconds) {
        entries.put(id(player, key), now() + seconds * 1000L);
    }

    public static boolean hasEntry(UUID player, String key) {
        return remaining(entries, player, key) > 0;
    }

    public static String formatTime(long millis) {
        // Rounds up to whole seconds: 59001 ms gives 60 and so "1m 0s", 59000 ms gives "59s", and
        // 1 ms gives "1s".
        long seconds = (millis + 999) / 1000;
        return seconds >= 60 ? seconds / 60 + "m " + seconds % 60 + "s" : seconds + "s";
    }
}
