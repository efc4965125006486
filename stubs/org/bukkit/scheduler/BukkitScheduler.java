// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

/** Runs tasks tick by tick; a task never runs inside the call that schedules it. */
public class BukkitScheduler {
    private static final class Task {
        final BukkitRunnable runnable;
        final long period;
        long due;

        Task(BukkitRunnable runnable, long due, long period) {
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }
    }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    /** Stand-in only. */
    public long getCurrentTick() { return currentTick; }

    void add(BukkitRunnable runnable, long delay, long period) {
        tasks.add(new Task(runnable, currentTick + Math.max(delay, 1), period));
    }

    /** Stand-in only: one server tick (Server.tick calls it). */
    public void tick() {
        currentTick++;
        for (Task task : List.copyOf(tasks)) {
            if (task.runnable.isCancelled() || task.due != currentTick) continue;
            if (task.period > 0) task.due += task.period;
            else tasks.remove(task);
            task.runnable.run();
        }
        tasks.removeIf(task -> task.runnable.isCancelled());
    }
}
