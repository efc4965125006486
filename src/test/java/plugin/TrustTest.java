package plugin;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class TrustTest extends ServerFixture {

    @Test
    void trustAndUntrustChangeWhoIsTrusted() {
        Player ann = join("Ann");
        Player bob = join("Bob");
        command(ann, "trust " + bob.getName());
        assertTrue(Main.isTrusted(ann, bob));
        assertFalse(Main.isTrusted(bob, ann));
        command(ann, "untrust " + bob.getName());
        assertFalse(Main.isTrusted(ann, bob));
        assertEquals(ChatColor.YELLOW + "You no longer trust " + bob.getName() + ".", last(ann));
    }

    @Test
    void aMissingOrUnknownPlayerGetsAMessage() {
        Player ann = join("Ann");
        command(ann, "trust Nobody");
        assertEquals(ChatColor.RED + "Player not found: Nobody", last(ann));
        command(ann, "untrust");
        assertEquals(ChatColor.RED + "Usage: /untrust <player>", last(ann));
    }

    @Test
    void withoutTrustProtectionNobodyIsTrusted() {
        Player ann = join("Ann");
        Player bob = join("Bob");
        command(ann, "trust " + bob.getName());
        main.getConfig().set("trust-protection", false);
        assertFalse(Main.isTrusted(ann, bob));
    }
}
