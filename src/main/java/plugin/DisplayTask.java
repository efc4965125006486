/*
 * The task assumes one run per tick at 50 ms each, so a duration of 5000 ms removes the display on
 * the 100th run. A duration that is not a multiple of 50 rounds up to the next run.
 */
package plugin;

import org.bukkit.entity.ItemDisplay;
import org.bukkit.scheduler.BukkitRunnable;

// Every tick: removes the display once its duration has passed
class DisplayTask extends BukkitRunnable {
    final int durationMillis;
    final ItemDisplay display;
    int elapsedMillis = 0;

    DisplayTask(ShieldGuard guard, int durationMillis, ItemDisplay display) {
        this.durationMillis = durationMillis;
        this.display = display;
    }

    public void run() {
        this.elapsedMillis += 50;
        if (this.elapsedMillis >= this.durationMillis) {
            this.display.remove();
            this.cancel();
        }
    }
}
