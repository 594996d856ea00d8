/*
 * Drives a freshly started Host through commands, held items, beds and ticks, then checks the
 * world key, the player's exact position and the chat lines the mod sends. Each test starts its
 * own Host. DreamRulesTest imports assertAt, received and monsters, so the rules noted on them
 * hold there too.
 */
package com.peltarix.dream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltarix.entity.BaseMonsterEntity;
import com.peltarix.world.ModDimensions;

import host.Host;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_5321;

import org.junit.jupiter.api.Test;

/** J8, J9, J12, J13, J19: entering, dreaming, waking, dream events and sedative immunity, as a player. */
class DreamJobsTest {

    /**
     * Uses exact double equality and a fixed height of 64.0, so it passes only when the code
     * places the player exactly on values such as 0.5, not merely near them.
     */
    static void assertAt(Host host, class_5321<class_1937> world, double x, double z) {
        assertEquals(world, host.world().method_27983());
        assertEquals(x, host.player.method_23317());
        assertEquals(64.0, host.player.method_23318());
        assertEquals(z, host.player.method_23321());
    }

    /**
     * Returns the block state's string form; callers use startsWith where the state may print
     * properties after the id, and equality where only the id is expected.
     */
    static String block(Host host, int x, int y, int z) {
        return host.world().method_8320(new class_2338(x, y, z)).toString();
    }

    /**
     * Drains the received lines, so each call consumes them: a later call sees only lines that
     * arrived after it, and an empty queue gives false.
     */
    static boolean received(Host host, String part) {
        return host.drainReceived().stream().anyMatch(line -> line.contains(part));
    }

    static List<BaseMonsterEntity> monsters(Host host) {
        return host.entities().stream().filter(e -> e instanceof BaseMonsterEntity).map(e -> (BaseMonsterEntity) e).toList();
    }

    @Test
    void teleportBuildsEachRealmAndPlacesThePlayer() {
        Host host = Host.start();
        for (int n = 1; n <= 10; n++) {
            host.command("/land tp " + n);
            // Realm n is DIMENSIONS at index n - 1; realm 2 places the player at z 0.5 and every
            // other realm at z 0.0, e.g. n = 2 expects (0.5, 64, 0.5).
            assertAt(host, ModDimensions.DIMENSIONS.get(n - 1), 0.5, n == 2 ? 0.5 : 0.0);
            assertEquals(0.0f, host.player.method_36454());
        }
        host.command("/land tp 2");
        assertTrue(block(host, 0, 64, 364).startsWith("the-land:white_door"));
        // From realm 2, /land dream lands at the meadow spawn; the soul campfire at (30, 64, 40)
        // is the altar DreamRulesTest makes offerings at.
        host.command("/land dream");
        assertAt(host, ModDimensions.GREEN_MEADOW, 0.5, 0.0);
        assertEquals("minecraft:grass_block", block(host, 0, 63, 0));
        assertTrue(block(host, -160, 64, 0).startsWith("the-land:white_door"));
        assertTrue(block(host, 69, 64, 71).startsWith("minecraft:red_bed"));
        assertEquals("minecraft:soul_campfire", block(host, 30, 64, 40));
    }

    @Test
    void sleepingInABedDreamsOrParalyses() {
        boolean dreamt = false;
        boolean paralysed = false;
        // Starts a new Host per attempt until both outcomes have been seen, and fails if 200
        // attempts never give both.
        for (int attempt = 0; attempt < 200 && !(dreamt && paralysed); attempt++) {
            Host host = Host.start();
            host.setBlock(new class_2338(2, 64, 2), Host.block("minecraft:red_bed").method_9564());
            host.sleep(new class_2338(2, 64, 2));
            // Nothing has happened after 19 ticks; the dream or the paralysis is decided on the
            // 20th.
            host.tick(19);
            assertEquals(class_1937.field_25179, host.world().method_27983());
            host.tick(1);
            if (SleepParalysisManager.isParalyzed(host.player)) {
                paralysed = true;
                assertEquals(class_1937.field_25179, host.world().method_27983());
                host.tick(400); // sat out, so no session is left behind
            } else {
                dreamt = true;
                assertAt(host, ModDimensions.GREEN_MEADOW, 0.5, 0.0);
            }
        }
        assertTrue(dreamt && paralysed);
    }

    @Test
    void dreamShardWakesThePlayer() {
        Host host = Host.start();
        host.command("/land tp 3");
        // A stack of two shows the use takes exactly one shard, leaving the count of 1 checked
        // below.
        host.hold(new class_1799(Host.item("the-land:dream_shard"), 2));
        host.use();
        // No bed was slept in, so waking puts the player at spawn (0.5, 0.5).
        assertAt(host, class_1937.field_25179, 0.5, 0.5);
        assertTrue(received(host, "You shattered the Dream Shard"));
        assertEquals(1, host.player.method_6047().method_7947());
    }

    @Test
    void wakingUsesAnOverworldBedBesideItElseTheSpawn() {
        Host host = Host.start();
        host.setBlock(new class_2338(5, 64, 5), Host.block("minecraft:red_bed").method_9564());
        host.sleep(new class_2338(5, 64, 5));
        // Sleeping and then leaving the bed is enough for the wake below to land beside it at
        // (4.5, 5.5) rather than at spawn.
        host.leaveBed();
        host.command("/land tp 3");
        host.hold(new class_1799(Host.item("the-land:dream_shard"), 2));
        host.use();
        assertAt(host, class_1937.field_25179, 4.5, 5.5);

        host.command("/land tp 1");
        // After sleeping in a bed inside realm 1, the wake goes to spawn, not to the earlier
        // waking-world bed at (5, 64, 5); the use spends the second shard still held.
        host.setBlock(new class_2338(5, 64, 5), Host.block("minecraft:red_bed").method_9564());
        host.sleep(new class_2338(5, 64, 5));
        host.leaveBed();
        host.use();
        assertAt(host, class_1937.field_25179, 0.5, 0.5);
    }

    @Test
    void firstDreamEventComesAfter600Ticks() {
        Host host = Host.start();
        host.command("/land tp 1");
        // The first event comes on exactly the 600th tick after entering: no monster at 599, one
        // with id 1 or 2 and mode 1 or 2 at 600.
        host.tick(599);
        assertTrue(monsters(host).isEmpty());
        host.tick(1);
        BaseMonsterEntity monster = monsters(host).get(0);
        assertTrue(List.of(1, 2).contains(monster.getMonsterId()));
        assertTrue(monster.getEncounterMode() == 1 || monster.getEncounterMode() == 2);
    }

    @Test
    void sedativeImmunityWearsOff() {
        Host host = Host.start();
        host.hold(new class_1799(Host.item("the-land:sedative_pill"), 1));
        host.use();
        // One pill grants 3600 ticks; the check at 3599 drains all earlier lines, so the message
        // must come from the last tick alone.
        host.tick(3599);
        assertFalse(received(host, "worn off"));
        host.tick(1);
        assertTrue(received(host, "The sedative effect has worn off."));
    }
}
