/*
 * Tests the strength levels: kills change them, the strength command shows and sets them, and a
 * level adds melee damage. Levels are read back through the messages /strength sends, on a fresh
 * server each test.
 */
package plugin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class StrengthTest extends ServerFixture {

    @Test
    void aKillRaisesTheKillerAndLowersTheVictimAndStrengthAddsMeleeDamage() {
        Player ann = join("Ann");
        Player bob = join("Bob");
        ann.setOp(true);
        // Bob starts at 1 so that the two kills below can show the lower limit.
        command(ann, "strength set " + bob.getName() + " 1");
        // Damage 100 from Ann kills Bob; restoring his health lets him be killed a second time.
        bob.damage(100, ann);
        bob.setHealth(20);
        bob.damage(100, ann);
        command(ann, "strength " + bob.getName());
        // Bob went from 1 to 0 on the first kill and stays at 0 on the second, so a level never
        // drops below 0; Ann gained one level per kill, from 0 to 2.
        assertEquals(ChatColor.GOLD + bob.getName() + "'s strength: 0", last(ann));
        command(ann, "strength");
        assertEquals(ChatColor.GOLD + ann.getName() + "'s strength: 2", last(ann));
        // Strength 2 lifts a hit of 1 to 3.
        assertEquals(3, hit(ann, mob(2, 0), 1, false).getDamage());
    }

    @Test
    void onlyAnOpSetsALevelAndABadNumberIsRefused() {
        Player ann = join("Ann");
        command(ann, "strength set " + ann.getName() + " 5");
        assertEquals(ChatColor.RED + "You may not set strength levels.", last(ann));
        ann.setOp(true);
        // The op check passes now, and a level that is not a number is refused, leaving the stored
        // 0 unchanged.
        command(ann, "strength set " + ann.getName() + " five");
        assertEquals(ChatColor.RED + "Not a number: five", last(ann));
        command(ann, "strength");
        assertEquals(ChatColor.GOLD + ann.getName() + "'s strength: 0", last(ann));
    }

    @Test
    void tabCompletionOffersSetAndOnlinePlayers() {
        Player ann = join("Ann");
        // An empty first argument gets set followed by the online players, here only Ann.
        assertEquals(List.of("set", ann.getName()), main.getCommand("strength").tabComplete(ann, "strength", new String[] {""}));
        // After set, the second argument completes only player names.
        assertEquals(List.of(ann.getName()), main.getCommand("strength").tabComplete(ann, "strength", new String[] {"set", "A"}));
        // The prefix matches without regard to case, since a matches Ann.
        assertEquals(List.of(ann.getName()), main.getCommand("newability").tabComplete(ann, "newability", new String[] {"a"}));
    }
}
