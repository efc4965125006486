/*
 * One-shot task that takes the given living entity out of the given scoreboard team when run; the
 * listener argument is not stored.
 */
package plugin;

import org.bukkit.entity.LivingEntity;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.Team;

class TeamEntryRemoveTask extends BukkitRunnable {
    final Team team;
    final LivingEntity entity;

    TeamEntryRemoveTask(CombatListener listener, Team team, LivingEntity entity) {
        this.team = team;
        this.entity = entity;
    }

    public void run() {
        this.team.removeEntity(this.entity);
    }
}
