/*
 * Checks the rules behind the dream features through a started Host: the order of realms across
 * repeated dreams, which uses of blocks and items wake the player, where doors lead, when and
 * where dream events spawn monsters, and how immunity grants combine. Chat checks go through the
 * shared received helper, so each one consumes the lines it reads. Several tests seed the world's
 * random source with method_43052 so that a chance-based outcome is fixed.
 */
package com.peltarix.dream;

import static com.peltarix.dream.DreamJobsTest.assertAt;
import static com.peltarix.dream.DreamJobsTest.monsters;
import static com.peltarix.dream.DreamJobsTest.received;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltarix.entity.BaseMonsterEntity;
import com.peltarix.mechanic.SedativeEffectManager;
import com.peltarix.world.ModDimensions;

import host.Host;

import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

/** The rules under the dream jobs: cycle, offerings and flames, wake paths, doors, events, immunity. */
class DreamRulesTest {
    /**
     * Bed position used by dream; a test must place a bed here before calling it.
     */
    private static final class_2338 BED = new class_2338(2, 64, 2);

    private static void hold(Host host, String item, int count) {
        host.hold(new class_1799(Host.item(item), count));
    }

    /**
     * Expects the spawn position, so it suits only wakes where no waking-world bed has been slept
     * in; the text doubles as the failure message.
     */
    private static void assertAwake(Host host, String line) {
        assertAt(host, class_1937.field_25179, 0.5, 0.5);
        assertTrue(received(host, line), line);
    }

    /** Sleeps until a dream comes (a paralysis is sat out) and returns the realm's index, or 0 when none comes. */
    private static int dream(Host host) {
        // Each try sleeps and gives the outcome 20 ticks; indexOf returns -1 for a world not in
        // DIMENSIONS, so such a world also yields 0. Waking with a shard before returning puts the
        // next call back in the waking world.
        for (int attempt = 0; attempt < 50; attempt++) {
            host.sleep(BED);
            host.tick(20);
            if (!SleepParalysisManager.isParalyzed(host.player)) {
                int index = ModDimensions.DIMENSIONS.indexOf(host.world().method_27983()) + 1;
                hold(host, "the-land:dream_shard", 1);
                host.use();
                return index;
            }
            // Sits out the paralysis so the next sleep starts a fresh try.
            host.tick(400);
        }
        return 0;
    }

    @Test
    void dreamCycleHealedMindAndImmunity() {
        Host host = Host.start();
        host.setBlock(BED, Host.block("minecraft:red_bed").method_9564());
        // Plain dreams visit realms 1 to 9 in order and then wrap to 1; realm 10 comes only after
        // a /land heal, and a second heal then gives realm 2.
        for (int expected : new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 1}) {
            assertEquals(expected, dream(host));
        }
        host.command("/land heal");
        assertEquals(10, dream(host));
        host.command("/land heal");
        assertEquals(2, dream(host));
        // A pill taken before sleeping blocks the dream: 60 ticks after lying down the player is
        // still in the waking world.
        hold(host, "the-land:sedative_pill", 1);
        host.use();
        host.sleep(BED);
        host.tick(60);
        assertEquals(class_1937.field_25179, host.world().method_27983());
    }

    @Test
    void offeringsAndFlames() {
        Host host = Host.start();
        class_2338 altar = new class_2338(30, 64, 40);
        host.setBlock(new class_2338(3, 64, 3), Host.block("minecraft:soul_campfire").method_9564());
        hold(host, "the-land:dream_shard", 2);
        // Each rejected use here returns field_5811 and leaves the player in place; the shard
        // offering on the altar returns field_5812 and wakes.
        assertEquals(class_1269.field_5811, host.useOn(new class_2338(3, 64, 3)));
        host.command("/land tp 1");
        // The grass under the meadow spawn is not the altar.
        assertEquals(class_1269.field_5811, host.useOn(new class_2338(0, 63, 0)));
        // Neither flesh blocks nor an empty hand count as an offering.
        hold(host, "the-land:flesh_block", 2);
        assertEquals(class_1269.field_5811, host.useOn(altar));
        host.hold(class_1799.field_8037);
        assertEquals(class_1269.field_5811, host.useOn(altar));
        assertEquals(ModDimensions.GREEN_MEADOW, host.world().method_27983());

        hold(host, "the-land:dream_shard", 2);
        assertEquals(class_1269.field_5812, host.useOn(altar));
        assertAwake(host, "The sacred ritual flame consumed your offering!");
        // The offering takes one shard from the stack of two.
        assertEquals(1, host.player.method_6047().method_7947());
        host.command("/land tp 1");
        hold(host, "the-land:sedative_vial", 2);
        // A position one off the altar in x, y and z is accepted too, here with a vial as the
        // offering.
        host.useOn(new class_2338(29, 65, 39));
        assertAwake(host, "ritual flame");
        host.command("/land tp 2");
        // With field_7477 set, realm 2's flame at (-1, 65, 25) still wakes the player but leaves
        // the stack at 2; the flag is cleared afterwards.
        host.player.method_31549().field_7477 = true;
        hold(host, "the-land:sleeping_pills", 2);
        host.useOn(new class_2338(-1, 65, 25));
        assertAwake(host, "ritual flame");
        assertEquals(2, host.player.method_6047().method_7947());
        host.player.method_31549().field_7477 = false;
    }

    @Test
    void doorsLeadInOutsideAndWakeInside() {
        Host host = Host.start();
        host.setBlock(new class_2338(5, 64, 5), Host.block("the-land:black_door").method_9564());
        // A black door used in the waking world leads to the meadow spawn.
        host.useOn(new class_2338(5, 64, 5));
        assertAt(host, ModDimensions.GREEN_MEADOW, 0.5, 0.0);
        host.useOn(new class_2338(0, 64, 160));
        assertAwake(host, "You reached the White Door and awakened from the dream.");
        // A white door placed in the waking world leads in within one tick of walking into it,
        // while in realm 2 walking to z 364, where its door stands, wakes the player.
        host.setBlock(new class_2338(-5, 64, -5), Host.block("the-land:white_door").method_9564());
        host.move(-5, 0, -5);
        host.tick(1);
        assertAt(host, ModDimensions.GREEN_MEADOW, 0.5, 0.0);
        host.command("/land tp 2");
        host.move(0, 0, 364);
        host.tick(1);
        assertAwake(host, "White Door");
    }

    @Test
    void wakePaths() {
        Host host = Host.start();
        host.command("/land tp 1");
        // Using (69, 64, 70), next to the bed found at (69, 64, 71) in the meadow, wakes the
        // player.
        host.useOn(new class_2338(69, 64, 70));
        assertAwake(host, "You lay down in the dream bed");
        // In realm 4 the pills and the vial each wake on use; each pass re-enters the realm first.
        for (String sedative : List.of("the-land:sleeping_pills", "the-land:sedative_vial")) {
            host.command("/land tp 4");
            hold(host, sedative, 2);
            host.use();
            assertAwake(host, "The sedative suppressed the neural storm.");
        }
        host.command("/land tp 1");
        hold(host, "the-land:sedative_pill", 2);
        // Seed 1 makes the pill fail in realm 1: the player stays in the meadow, yet immunity is
        // still granted. Seed 7976 then lets the next pill from the same stack succeed.
        host.world().field_9229.method_43052(1);
        host.use();
        assertTrue(received(host, "you need a stronger dose"));
        assertEquals(ModDimensions.GREEN_MEADOW, host.world().method_27983());
        assertTrue(SedativeEffectManager.hasImmunity(host.player));
        host.world().field_9229.method_43052(7976);
        host.use();
        assertAwake(host, "The sedative suppressed");

        host.command("/land tp 2");
        // A fall of 70 in realm 2 drops into the void realm; a second fall there wakes with the
        // hypnic jerk, as does a fall in realm 3 with method_5660 set.
        host.move(0, -70, 0);
        host.tick(1);
        assertAt(host, ModDimensions.PITCH_BLACK_VOID, 0.5, 0.0);
        assertTrue(received(host, "You plunged into the endless abyss..."));
        host.move(0, -70, 0);
        host.tick(1);
        assertAwake(host, "(Hypnic Jerk)");
        host.command("/land tp 3");
        host.player.method_5660(true);
        host.move(0, -70, 0);
        host.tick(1);
        assertAwake(host, "Hypnic Jerk");

        host.command("/land tp 4");
        // Meditation in realm 4: turning from 64 to 65 in the second argument while method_5660 is
        // set reaches stage [1/4]; clearing the flag interrupts it.
        host.turn(0, 64);
        host.tick(40);
        host.turn(0, 65);
        host.tick(20);
        assertTrue(received(host, "[1/4]"));
        host.player.method_5660(false);
        host.tick(1);
        assertTrue(received(host, "Meditation interrupted."));
        // With the flag set again, the third line drained after 60 ticks must be stage [3/4], so
        // this relies on the order of the lines.
        host.player.method_5660(true);
        host.tick(60);
        List<String> lines = host.drainReceived();
        assertTrue(lines.get(2).contains("Recognizing the illusion! [3/4]"), lines::toString);
        // The player is still in the crimson realm 19 ticks later and wakes with the lucid message
        // on the 20th.
        host.tick(19);
        assertEquals(ModDimensions.CRIMSON_DREAM, host.world().method_27983());
        host.tick(1);
        assertAwake(host, "Lucid Awakening!");
        host.player.method_5660(false);

        // In the waking world the vial is only drunk: the single vial becomes one glass bottle.
        hold(host, "the-land:sedative_vial", 1);
        host.use();
        assertEquals("1 minecraft:glass_bottle", host.player.method_6047().toString());
        assertTrue(received(host, "You drank soothing drops."));
    }

    @Test
    void dreamEventsComeEvery1000To1800TicksAndFlankOnlyLater() {
        boolean flank = false;
        // For each of 8 seeds, counts ticks from entering realm 1 through 6 events. The first must
        // come at tick 600 and not in mode 3, each later gap must lie in [1000, 1800), and at
        // least one seed must give mode 3.
        for (long seed = 1; seed <= 8; seed++) {
            Host host = Host.start();
            host.command("/land tp 1");
            host.world().field_9229.method_43052(seed);
            int ticks = 0;
            int last = 0;
            for (int event = 0; event < 6; event++) {
                while (monsters(host).isEmpty()) {
                    host.tick(1);
                    ticks++;
                }
                BaseMonsterEntity monster = monsters(host).get(0);
                int mode = monster.getEncounterMode();
                assertTrue(List.of(1, 2).contains(monster.getMonsterId()));
                assertTrue(event == 0 ? ticks == 600 && mode != 3 : ticks - last >= 1000 && ticks - last < 1800, "at " + ticks);
                flank |= mode == 3;
                last = ticks;
                // Discarding the monster empties the list, so the next wait runs until the next
                // event.
                monster.method_31472();
            }
        }
        assertTrue(flank);
    }

    @Test
    void hallwayEventsSpawnInTheCorridor() {
        // In realm 2 the first event, 600 ticks after moving to z 30, must put the monster at x
        // 0.5 and z strictly between 0 and 361, for each of five seeds.
        for (long seed = 1; seed <= 5; seed++) {
            Host host = Host.start();
            host.command("/land tp 2");
            host.world().field_9229.method_43052(seed);
            host.move(0, 0, 30);
            host.tick(600);
            BaseMonsterEntity monster = monsters(host).get(0);
            assertEquals(0.5, monster.method_23317(), "seed " + seed);
            assertTrue(monster.method_23321() > 0 && monster.method_23321() < 361, "seed " + seed);
        }
    }

    @Test
    void hallwayMilestonesAltarHintAndPeacefulParadise() {
        Host host = Host.start();
        host.command("/land tp 2");
        // Reaching z 70 draws the screamer face and spawns a mode-1 stalker 18 blocks ahead at z
        // 88; at z 150 one appears at 168, again 18 ahead.
        host.move(0, 0, 70);
        host.tick(1);
        assertTrue(host.render().hud().stream().anyMatch(draw -> draw.contains("screamer_face.png")));
        BaseMonsterEntity stalker = monsters(host).get(0);
        assertEquals(88.0, stalker.method_23321());
        assertEquals(1, stalker.getEncounterMode());
        host.move(0, 0, 80);
        host.tick(1);
        List<BaseMonsterEntity> before = monsters(host);
        assertTrue(before.stream().anyMatch(monster -> monster.method_23321() == 168.0));
        // Walking back to z 71 spawns nothing new: every monster present afterwards was already in
        // the earlier list.
        host.move(0, 0, -79);
        host.tick(1);
        assertTrue(before.containsAll(monsters(host)));

        host.command("/land tp 1");
        host.move(29, 0, 38);
        // Waits up to 50 ticks for the first altar hint, then shows it repeats 50 ticks later:
        // absent after 49, present on the 50th.
        for (int tick = 0; tick < 50 && !received(host, "[Awakening Altar]"); tick++) {
            host.tick(1);
        }
        host.tick(49);
        assertFalse(received(host, "[Awakening Altar]"));
        host.tick(1);
        assertTrue(received(host, "[Awakening Altar]"));

        // In realm 10 a spawned monster is gone within one tick.
        host.command("/land tp 10");
        host.command("/land spawn 1");
        assertEquals(1, monsters(host).size());
        host.tick(1);
        assertTrue(monsters(host).isEmpty());
    }

    @Test
    void immunityKeepsTheLongerGrant() {
        // The shard grants 5 minutes, 6000 ticks at 20 per second; the pill's shorter 3600-tick
        // grant taken afterwards does not cut it, so the wear-off comes at tick 6000.
        Host host = Host.start();
        hold(host, "the-land:dream_shard", 1);
        host.use();
        assertTrue(received(host, "Protected from nightmares for 5 minutes."));
        hold(host, "the-land:sedative_pill", 1);
        host.use();
        host.tick(5999);
        assertFalse(received(host, "worn off"));
        host.tick(1);
        assertTrue(received(host, "worn off"));
    }
}
