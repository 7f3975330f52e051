/*
 * Tests the countdown plug-in end to end. Each test builds a fresh ConsoleHost that prints into a
 * byte buffer, feeds it console lines such as join, op, sudo and board, and checks the printed
 * text, the static TimerCommand.cooldowns map and PlayerBoard.boards. The host is stopped after
 * each test, which quits every player and disables the plug-in. Checks that depend on later
 * redraws or on a countdown ending poll with await instead of asserting at once.
 */
package norvirix.norvirix;

import static org.junit.jupiter.api.Assertions.*;

import host.ConsoleHost;
import norvirix.norvirix.commands.TimerCommand;
import norvirix.norvirix.scoreboard.PlayerBoard;
import norvirix.norvirix.scoreboard.provider.boards.Board;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NorviRixTest {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private ConsoleHost host;

    @BeforeEach
    void enable() throws Exception {

        // The cooldowns map is static and outlives each host, so a countdown left from an earlier
        // test would otherwise break exact checks such as the one on the whole map in start.
        TimerCommand.cooldowns.clear();
        host = new ConsoleHost(new PrintStream(out, true));

    }

    @AfterEach
    void disable() {

        host.stop();

    }

    //Poll for up to five seconds
    private void await(BooleanSupplier condition) throws InterruptedException {

        // 250 rounds of 20 ms make the five seconds; when time runs out it returns quietly, so the
        // assertion after it is what fails.
        for(int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }

    }

    //Run console lines and return what they print
    private String run(String... lines) {

        // Clearing first makes the result hold only this call's output.
        out.reset();
        Arrays.stream(lines).forEach(host::run);
        return out.toString();

    }

    @Test
    void enableAndDisable() {

        assertSame(host.plugin, NorviRix.getPlugin());
        // The plug-in's hint is followed by "/countdown" because PluginCommand.execute sends the
        // usage whenever the executor returns false.
        assertEquals("§7» §dDid you mean?: §7/countdown <start/stop>\n/countdown\n", run("countdown"));
        host.stop();
        assertNull(NorviRix.getPlugin());

    }

    @Test
    void start() {

        run("join Alex", "op Alex", "join Bob");
        long before = System.currentTimeMillis();
        assertEquals("[Alex] §7» §dTimer §cegg §dhas begun counting down from §c30§d!\n", run("sudo Alex countdown start egg 30"));
        long end = TimerCommand.cooldowns.get("egg");
        // The end time must fall between the clocks read before and after the command, each plus
        // 30000, so 30 seconds becomes 30000 ms added to the current time.
        assertTrue(end >= before + 30000 && end <= System.currentTimeMillis() + 30000);

        String printed = run("sudo Alex countdown start egg 5", "sudo Alex countdown start ham x", "sudo Alex countdown start ham", "sudo Bob countdown start ham 5");
        // Each of the four commands fails: egg is taken, x is not a number, ham has no length and
        // Bob was never made op, so the map still holds only egg with its first end time.
        assertEquals(Collections.singletonMap("egg", end), TimerCommand.cooldowns);
        assertTrue(printed.matches("(?s)\\[Alex].*already.*\\[Alex].*a number.*\\[Alex].*Usage.*\\[Bob].*not permitted.*"));

    }

    @Test
    void stop() {

        run("countdown start egg 30", "countdown start ham 30");
        assertTrue(run("countdown stop egg").contains("Successfully removed §cegg"));
        assertEquals(Collections.singleton("ham"), TimerCommand.cooldowns.keySet());
        assertTrue(run("countdown stop egg").contains("Cannot find §cegg"));
        assertTrue(run("countdown stop").contains("Usage: §7/countdown stop <name>"));

    }

    @Test
    void stopAll() {

        run("countdown start egg 30", "countdown start ham 30");
        assertTrue(run("countdown stop all").contains("Successfully removed all"));
        assertTrue(TimerCommand.cooldowns.isEmpty());
        assertTrue(run("countdown stop all").contains("There are no current countdowns!"));

    }

    @Test
    void sidebar() throws Exception {

        run("join Alex", "countdown start egg 3725");
        long end = TimerCommand.cooldowns.get("egg");
        // 3725 seconds is 3600 + 120 + 5, shown as 01:02:05, so waiting for 01:02:03 lets about
        // two seconds pass.
        await(() -> run("board Alex").contains("01:02:03"));
        String bar = "§7§m+-----------------+";
        // The footer ends in §r because PlayerBoard.update appends ChatColor.RESET to keep it
        // apart from the identical header.
        assertLinesMatch(Arrays.asList("§5§l   Countdowns   ", bar, "§degg §7» §f01:02:0\\d", bar + "§r"), Arrays.asList(run("board Alex").split("\n")));
        assertEquals(end, TimerCommand.cooldowns.get("egg"));

    }

    @Test
    void finish() throws Exception {

        //Ran out while nobody was online
        run("countdown start ham -5", "join Alex");
        // Five seconds is the limit here too, so the contains check that follows is what catches a
        // countdown that never ends.
        await(TimerCommand.cooldowns::isEmpty);
        assertTrue(out.toString().contains("[Alex] §7» §cham §dhas finished counting down!"));

        run("join Bob", "countdown start egg 1");
        await(TimerCommand.cooldowns::isEmpty);
        assertTrue(out.toString().contains("[Alex] §7» §cegg"));
        assertTrue(out.toString().contains("[Bob] §7» §cegg"));
        // The sidebar is redrawn after the countdown ends, so this waits for the entry to be
        // reset.
        await(() -> !run("board Alex").contains("egg"));
        assertFalse(run("board Alex").contains("egg"));

    }

    @Test
    void quit() {

        run("join Alex");
        ConsoleHost.Person alex = host.players.get("Alex");
        // Joining alone creates the player's board, keyed by the Player object.
        assertTrue(PlayerBoard.boards.containsKey(alex));
        run("quit Alex");
        assertFalse(PlayerBoard.boards.containsKey(alex));

    }

    @Test
    void formatDouble() {

        assertEquals("3.14", Board.formatDouble(3.14159));
        // Values below one print without a leading zero.
        assertEquals(".50", Board.formatDouble(0.5));

    }

}
