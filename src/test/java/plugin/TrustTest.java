/*
 * Tests the trust list: trust and untrust add and remove one-way entries, bad input gets a
 * message, and two config keys switch trust off. Main.isTrusted is asked directly, truster first,
 * after the commands have run on the fixture's server.
 */
package plugin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TrustTest extends ServerFixture {

    @Test
    void trustAndUntrustChangeWhoIsTrusted() {
        Player ann = join("Ann");
        Player bob = join("Bob");
        command(ann, "trust " + bob.getName());
        // Trust goes one way only: Ann trusting Bob does not make Bob trust Ann.
        assertTrue(Main.isTrusted(ann, bob));
        assertFalse(Main.isTrusted(bob, ann));
        command(ann, "untrust " + bob.getName());
        assertFalse(Main.isTrusted(ann, bob));
        assertEquals(ChatColor.YELLOW + "You no longer trust " + bob.getName() + ".", last(ann));
    }

    @Test
    void aMissingOrUnknownPlayerGetsAMessage() {
        Player ann = join("Ann");
        // An unknown name and a missing argument each get their own message.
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
        // The setting is read at each check, so turning it off in memory hides the existing entry.
        main.getConfig().set("trust-protection", false);
        assertFalse(Main.isTrusted(ann, bob));
    }

    @Test
    void withTrustDisabledThereAreNoTrustCommandsAndNobodyIsTrusted(@TempDir File folder) throws Exception {
        // The file is written before setup, so setup reads trust-enabled false.
        Files.writeString(new File(folder, "config.yml").toPath(), "trust-enabled: false\n");
        Main.trust = null; // as on a server's start: earlier tests in this JVM left theirs
        Server off = new Server();
        Main plugin = (Main) off.loadPlugin(folder);
        plugin.setup();
        // The trust command gets no executor, and with trust left null, isTrusted still gives
        // false.
        assertNull(plugin.getCommand("trust").getExecutor());
        assertFalse(Main.isTrusted(off.addPlayer("Ann-off"), off.addPlayer("Bob-off")));
    }
}
