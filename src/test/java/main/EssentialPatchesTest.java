/*
 * Drives the plug-in end to end through the scripted server: each run starts a fresh server on a
 * temporary folder, joins player a at 0 64 0 in world, feeds the action lines and returns the
 * transcript after its enable line. The transcript holds each message as name then text, a
 * cancelled line for each cancelled event, and each player's location, death or effects whenever
 * they change. Tests that need settings write config.yml first, and a second run in one test
 * reuses the folder and whatever file is already there.
 */
package main;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EssentialPatchesTest {

    private static final String DENIED = "a: §cThat command is denied on this server!\ncancelled\n";
    private static final String CRAFT = "a: §cThat item is not craftable!\ncancelled\n";
    /**
     * Begins after the player's name, so tests put the portal user's name in front.
     */
    private static final String PORTAL = ": §cPortal usage has been disabled in this world!\ncancelled\n";

    @TempDir
    Path dir;

    // Joins player a on a server started on dir, runs the lines and returns what they printed.
    private String run(String... lines) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new Server(dir.toFile(), new PrintStream(bytes, true, UTF_8))
                .start(new BufferedReader(new StringReader("join a world 0 64 0\n" + String.join("\n", lines))));
        String out = bytes.toString(UTF_8);
        assertTrue(out.startsWith("Enabled EssentialPatches 1.0\n"), out);
        return out.substring(out.indexOf('\n') + 1);
    }

    private Path config(String yaml) throws Exception {
        Path file = Files.createDirectories(dir.resolve("plugins/EssentialPatches")).resolve("config.yml");
        return yaml == null ? file : Files.writeString(file, yaml);
    }

    @Test
    void startWritesTheDefaultConfigAndKeepsAnEditedOne() throws Exception {
        run();
        assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), UTF_8),
                Files.readString(config(null)));
        // The file now exists, so the next start keeps this text and does not write the default
        // over it.
        config("DeniedCommands: [kill]\nDeniedCommandMessage: '&eno'");
        assertEquals("a: §eno\ncancelled\n", run("cmd a /kill b"));
    }

    @Test
    void blockGlitchPullsDownOverAirOrThePlacedTypeOnly() throws Exception {
        // After the second line a stands over stone at 0 62 0, so the denied TNT place leaves a at
        // y 63 while the denied stone place pulls a down to 62.
        assertEquals("cancelled\na at world 0.0 63.0 0.0\ncancelled\ncancelled\na at world 0.0 62.0 0.0\n",
                run("place a STONE 1 64 0 denied", "place a STONE 0 62 0", "place a TNT 1 63 0 denied",
                        "place a STONE 1 63 0 denied"));
    }

    @Test
    void deniedCommandsMatchPrefixesAndSendTheMessageOnce() throws Exception {
        assertEquals(DENIED, run("cmd a /OPme", "cmd a /help"));
        // Both entries match /op b, yet the expected text has the message and cancelled only once.
        config("DeniedCommands: [OP, Op]\nDeniedCommandMessage: '&cThat command is denied on this server!'");
        assertEquals(DENIED, run("cmd a /op b"));
    }

    @Test
    void endVoidFallKillsFromY10DownAtAPlayerWithin50Blocks() throws Exception {
        // The moves to y 10 show only b's position, with c first 50 and then 50.1 blocks off on x;
        // at y 9, with c 50 off on both x and z, b is warned, moved to c's spot and dies.
        assertEquals("""
                b at world_the_end 0.0 10.0 0.0
                c at world_the_end 50.1 60.0 0.0
                c at world_the_end 50.0 60.0 -50.0
                b: §cSorry, but that's not going to work!
                b at world_the_end 50.0 60.0 -50.0
                b died
                """, run("join b world_the_end 0 10.1 0", "join c world_the_end 50 60 0", "move b 0 10 0",
                "move c 50.1 60 0", "move b 0 10 0", "move c 50 60 -50", "move b 0 9 0"));
    }

    @Test
    void netherRoofCancelsBlockClicksFromY128() throws Exception {
        assertEquals("b at world_nether 0.0 128.0 0.0\n"
                + "b: §cSorry, but building above the nether is forbidden on this server!\ncancelled\n",
                run("join b world_nether 0 127.9 0", "click b RIGHT_CLICK_BLOCK", "tp b world_nether 0 128 0",
                        "click b RIGHT_CLICK_AIR", "click b LEFT_CLICK_BLOCK STONE"));
    }

    @Test
    void noCraftAndNoPortalCancelListedOnes() throws Exception {
        assertEquals(CRAFT + "a" + PORTAL,
                run("craft a TNT", "craft a STONE", "portal a", "join b world_nether 0 64 0", "portal b"));
    }

    @Test
    void bannedPotionsAreRemovedAfterDrinkingAndStopSplashes() throws Exception {
        // Effects print in enum order; the drunk invisibility goes one tick later with a message,
        // and only the splash that carries it is cancelled.
        assertEquals("a effects: [SPEED, INVISIBILITY]\na: §cSorry, but that potion is disabled on here!\n"
                + "a effects: [SPEED]\ncancelled\n",
                run("drink a INVISIBILITY SPEED", "wait 1", "splash SPEED INVISIBILITY", "splash SPEED"));
    }

    @Test
    void enderPearlCooldownRunsOutAfterItsSeconds() throws Exception {
        String wait = "a: §cYou can't do that for another %d seconds!\ncancelled\n";
        String pearl = "click a RIGHT_CLICK_AIR ENDER_PEARL";
        // The first throw passes; the block click counts as a throw and the left click does not.
        // 20 ticks later 14 seconds remain, after 300 ticks 0 is shown and the throw is still
        // refused, and one tick later a throw goes through and restarts the count at 15.
        assertEquals(wait.formatted(15) + wait.formatted(14) + wait.formatted(0) + wait.formatted(15),
                run(pearl, "click a RIGHT_CLICK_BLOCK ENDER_PEARL", "click a LEFT_CLICK_AIR ENDER_PEARL",
                        "wait 20", pearl, "wait 280", pearl, "wait 1", pearl, pearl));
    }

    @Test
    void worldBorderStopsTeleportsPastItAndKillsOnceBeyondIt() throws Exception {
        String stopped = "a: §cYou can't teleport beyond the world border!\ncancelled\n";
        // Size 1000 around 1000 0 puts the edges at x 500 and 1500 and z -500 and 500, so a
        // teleport onto an edge passes and 0.1 past one is stopped. Shrinking to 999 prints
        // nothing; the next move outward warns and kills, and a later one only moves the dead
        // player.
        assertEquals("a at world 1500.0 64.0 -500.0\n" + stopped + stopped + "a at world 1500.0 64.0 -499.0\n"
                + "a: §cSorry, but getting past the world border is not allowed!\na at world 1500.0 64.0 -501.0\n"
                + "a died\na at world 1500.0 64.0 -502.0\n",
                run("border world 1000 1000 0", "tp a world 1500 64 -500", "tp a world 1500.1 64 0",
                        "tp a world 1000 64 -500.1", "move a 1500 64 -499", "border world 999",
                        "move a 1500 64 -501", "move a 1500 64 -502"));
    }

    @Test
    void eachBypassSpellingLeavesItsListenersAlone() throws Exception {
        // b's permission lets /op and the portal pass, while c with the other spelling still gets
        // the portal message.
        assertEquals("b" + PORTAL,
                run("join b world 0 64 0 essentialpatches.bypass", "join c world 0 64 0 essentialpatch.bypass",
                        "cmd b /op", "portal b", "portal c"));
    }

    @Test
    void switchedOffPatchesDoNothing() throws Exception {
        // Only these two keys exist, so in this run every other setting reads as false, 0 or an
        // empty list.
        config("BlockGlitchFix: false\nEnderPearlCooldown: 0");
        assertEquals("cancelled\n", run("place a STONE 1 64 0 denied", "click a RIGHT_CLICK_AIR ENDER_PEARL",
                "click a RIGHT_CLICK_AIR ENDER_PEARL"));
    }

    @Test
    void listsMatchCaseInsensitively() throws Exception {
        config("NoCraftList: [tnt]\nNoPortalWorlds: [WORLD]\nNoPotions: [Invisibility]");
        assertEquals(CRAFT + "a" + PORTAL + "cancelled\n", run("craft a TNT", "portal a", "splash INVISIBILITY"));
    }
}
