// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable, BukkitTask {
    private boolean scheduled, cancelled;

    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) { return schedule(delay, Math.max(period, 1)); }
    public BukkitTask runTaskLater(Plugin plugin, long delay) { return schedule(delay, 0); }
    /**
     * Works before scheduling too; Bukkit throws IllegalStateException then.
     */
    @Override public void cancel() { cancelled = true; }
    @Override public boolean isCancelled() { return cancelled; }

    private BukkitTask schedule(long delay, long period) {
        if (scheduled) throw new IllegalStateException("Already scheduled");
        scheduled = true;
        Bukkit.getScheduler().add(this, delay, period);
        return this;
    }
}
