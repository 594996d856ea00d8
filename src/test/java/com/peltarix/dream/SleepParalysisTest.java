/*
 * Runs sleep paralysis sessions started by /land paralysis beside a bed and checks, tick by tick,
 * the chat lines, the stalker monsters, the HUD draws and the client's static isInSleepParalysis
 * flag. inBed places the bed and starts the session, which puts the player in bed. Because the
 * client flag is static, a test that leaves it set must clear it so the others start from false.
 */
package com.peltarix.dream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltarix.client.PeltaRixClient;
import com.peltarix.entity.BaseMonsterEntity;
import com.peltarix.item.ModItems;

import host.Host;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1799;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

/** J10: sleep paralysis from /land paralysis beside a bed. */
class SleepParalysisTest {
    static final class_2338 BED = new class_2338(1, 64, 0);

    static Host inBed() {
        Host h = Host.start();
        h.setBlock(BED, Host.block("minecraft:red_bed").method_9564());
        h.command("/land paralysis");
        return h;
    }

    /**
     * Joins the drained lines, so each call consumes them and a later call sees only newer lines.
     */
    static String said(Host h) {
        return String.join("\n", h.drainReceived());
    }

    static List<BaseMonsterEntity> monsters(Host h) {
        return h.entities().stream().filter(e -> e instanceof BaseMonsterEntity).map(e -> (BaseMonsterEntity) e).toList();
    }

    @Test
    void paralysisFromTheConsole() {
        // Without a bed the command is refused and the player stays awake; with one the session
        // runs 380 ticks and ends with no stalkers and the client flag cleared.
        Host h = Host.start();
        h.command("/land paralysis");
        assertTrue(said(h).contains("You must lie down in a bed"));
        assertFalse(h.player.method_6113());

        h = inBed();
        assertTrue(h.player.method_6113());
        h.tick(380);
        String said = said(h);
        for (String line : List.of("eyelids grow heavy", "body refuses", "It watches you", "Don't move", "The nightmare fades")) {
            assertTrue(said.contains(line), line);
        }
        assertFalse(h.player.method_6113());
        assertTrue(monsters(h).isEmpty());
        assertFalse(PeltaRixClient.isInSleepParalysis);
    }

    @Test
    void sessionTimeline() {
        Host h = inBed();
        // Ticks count from the command: at tick 10 the client flag is set and the open screen is
        // closed, and the three stalkers appear at tick 35.
        h.openScreen("inventory");
        h.tick(9);
        assertFalse(PeltaRixClient.isInSleepParalysis);
        assertNotNull(h.client.field_1755);
        h.tick(1);
        assertTrue(PeltaRixClient.isInSleepParalysis);
        assertNull(h.client.field_1755);

        h.tick(24);
        assertTrue(monsters(h).isEmpty());
        h.tick(1);
        List<BaseMonsterEntity> stalkers = monsters(h);
        // Sorted, so the host's entity order does not matter: ids 1, 2 and 5 stand at fixed x and
        // z positions near the bed at (1, 64, 0).
        assertEquals("1 -0.5 -0.5,2 1.5 3.5,5 4.5 2.5", stalkers.stream()
                .map(m -> m.getMonsterId() + " " + m.method_23317() + " " + m.method_23321()).sorted().collect(Collectors.joining(",")));
        stalkers.forEach(m -> assertTrue(m.isParalysisStalker() && m.method_5655() && m.method_17326()));

        said(h);
        // The messages arrive at tick 120 (35 + 84 + 1) and tick 220 (120 + 99 + 1); the HUD gains
        // two draws at 340 and the session ends at 380.
        h.tick(84);
        assertFalse(said(h).contains("watches"));
        h.tick(1);
        assertTrue(said(h).contains("It watches you"));
        h.tick(99);
        assertFalse(said(h).contains("Don't move"));
        h.tick(1);
        assertTrue(said(h).contains("Don't move"));

        h.tick(119);
        assertTrue(h.render().hud().isEmpty());
        h.tick(1);
        assertEquals(2, h.render().hud().size());

        h.tick(39);
        assertTrue(h.player.method_6113());
        assertEquals(3, monsters(h).size());
        h.tick(1);
        assertFalse(h.player.method_6113());
        assertTrue(monsters(h).isEmpty());
        assertFalse(PeltaRixClient.isInSleepParalysis);
        assertTrue(said(h).contains("The nightmare fades"));
    }

    @Test
    void wakeUpHeldThenReleased() {
        Host h = inBed();
        // Leaving the bed and taking 2 damage at tick 150 do not end the session: the player stays
        // asleep at health 18, the server player's sleep timer reads 30 and the client's 0. It
        // ends at tick 380, after which leaving a bed works normally.
        h.tick(150);
        h.leaveBed();
        h.player.method_5643(h.player.method_48923().method_48830(), 2);
        h.tick(1);
        assertTrue(h.player.method_6113());
        assertEquals(18, h.player.method_6032());
        assertEquals(30, h.player.sleepTimer());
        assertEquals(0, h.client.field_1724.sleepTimer());

        h.tick(229);
        assertFalse(h.player.method_6113());
        h.sleep(BED);
        h.leaveBed();
        assertFalse(h.player.method_6113());
    }

    @Test
    void startRulesAndEarlyEnd() {
        Host h = Host.start();
        h.setBlock(BED, Host.block("minecraft:red_bed").method_9564());
        // After a sedative pill the command is refused and the player is not put in bed.
        h.hold(new class_1799(ModItems.SEDATIVE_PILL));
        h.use();
        said(h);
        h.command("/land paralysis");
        assertTrue(said(h).contains("Sleep paralysis prevented"));
        assertFalse(h.player.method_6113());

        h = inBed();
        said(h);
        // A second command during a running session sends nothing.
        h.command("/land paralysis");
        assertEquals("", said(h));
        h.tick(35);
        List<BaseMonsterEntity> stalkers = monsters(h);
        assertEquals(3, stalkers.size());
        // Removing the player from the player list removes every stalker on the next tick, but the
        // static client flag stays set, so the test clears it itself.
        h.server.method_3760().method_14571().remove(h.player);
        h.tick(1);
        stalkers.forEach(m -> assertTrue(m.method_31481()));
        assertTrue(PeltaRixClient.isInSleepParalysis);
        PeltaRixClient.isInSleepParalysis = false;
    }
}
