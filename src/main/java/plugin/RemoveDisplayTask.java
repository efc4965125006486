/*
 * One-shot task that deletes the held item display entity from its world when the scheduler runs
 * it.
 */
package plugin;

import org.bukkit.entity.ItemDisplay;
import org.bukkit.scheduler.BukkitRunnable;

class RemoveDisplayTask extends BukkitRunnable {
    final ItemDisplay display;

    RemoveDisplayTask(ShieldGuard guard, ItemDisplay display) {
        this.display = display;
    }

    public void run() {
        this.display.remove();
    }
}
