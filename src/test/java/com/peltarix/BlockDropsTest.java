/*
 * Breaks blocks in a test host and checks which item entities appear, with and without the Rainbow
 * Pickaxe, inside and outside realm 8. The breakBlock helper places a block in a fresh column and
 * breaks it. It then reads the drops as the item entities appended to the world's entity list
 * after the break. The host's sound log is cleared first, so each break's sounds can be compared
 * with its drops. Random drops are sampled in bounded loops that stop once every expected outcome
 * has appeared.
 */
package com.peltarix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltarix.block.ModBlocks;
import com.peltarix.item.ModItems;

import host.Host;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

/** J17 (Rainbow Pickaxe) and J18 (realm drops): what breaking a block gives. */
class BlockDropsTest {
    /**
     * Next x coordinate for breakBlock; it grows by one per call, so no two breaks in one host
     * share a position.
     */
    private int x;

    /** Sets the block, breaks it with the held item and returns the item stacks that dropped. */
    private List<class_1799> breakBlock(Host host, class_2248 block) {
        class_2338 pos = new class_2338(x++, 100, 5);
        host.setBlock(pos, block.method_9564());
        // Everything past this count was added by the break, so finding the drops relies on the
        // break only appending entities to the list.
        int before = host.world().entities().size();
        host.world().sounds.clear();
        host.breakBlock(pos);
        List<class_1297> all = host.world().entities();
        // Every new entity is cast to class_1542, so any other kind of entity spawned by the break
        // would throw ClassCastException here.
        return all.subList(before, all.size()).stream().map(e -> ((class_1542) e).method_6983()).toList();
    }

    /**
     * Asserts exactly one drop; the supplier builds the list text only when the assertion fails.
     */
    private static class_1799 only(List<class_1799> drops) {
        assertEquals(1, drops.size(), drops::toString);
        return drops.get(0);
    }

    @Test
    void rainbowPickaxeMinesFastAndFindsBonusEssence() {
        Host host = Host.start();
        host.command("/land tools");
        host.hold(new class_1799(ModItems.RAINBOW_PICKAXE));
        // host.breakBlock, unlike the helper, returns a float: 1F here, and 32F for each block
        // listed below with the pickaxe in hand.
        assertEquals(1F, host.breakBlock(new class_2338(0, 63, 0)), "other blocks keep the inherited speed");
        assertEquals(1, host.world().entities().size(), "and give nothing");
        for (class_2248 block : List.of(ModBlocks.FLESH_BLOCK, ModBlocks.PURE_BLACK_BLOCK, ModBlocks.WIREFRAME_BLOCK, ModBlocks.RAINBOW_BLOCK,
                class_2246.field_10540, class_2246.field_22423)) {
            host.setBlock(new class_2338(0, 100, 0), block.method_9564());
            assertEquals(32F, host.breakBlock(new class_2338(0, 100, 0)));
        }

        Set<Integer> rainbowDrops = new HashSet<>();
        Set<Integer> fleshDrops = new HashSet<>();
        // At most 100 rounds, ending early once the two sets hold four values between them; the
        // expected split of two per set is checked after the loop.
        for (int i = 0; i < 100 && rainbowDrops.size() + fleshDrops.size() < 4; i++) {
            List<class_1799> rainbow = breakBlock(host, ModBlocks.RAINBOW_BLOCK);
            // One sound per rainbow drop, so a rainbow block that yields nothing is also silent.
            assertEquals(rainbow.size(), host.world().sounds.size(), "the bonus comes with its sound");
            assertTrue(rainbow.stream().allMatch(s -> s.method_31574(ModItems.RAINBOW_ESSENCE) && s.method_7947() == 1));
            rainbowDrops.add(rainbow.size());
            List<class_1799> flesh = breakBlock(host, ModBlocks.FLESH_BLOCK);
            assertEquals(flesh.size(), host.world().sounds.size());
            // Counts are summed over stacks: the pickaxe's stack of 2 plus an optional bonus stack
            // of 1 gives totals of 2 or 3.
            fleshDrops.add(flesh.stream().mapToInt(class_1799::method_7947).sum());
        }
        assertEquals(Set.of(0, 1), rainbowDrops);
        assertEquals(Set.of(2, 3), fleshDrops);
    }

    @Test
    void realmBlocksDropTheirMaterial() {
        Host host = Host.start();
        assertEquals("1 the-land:flesh_essence", only(breakBlock(host, ModBlocks.FLESH_BLOCK)).toString());
        assertEquals("1 the-land:void_essence", only(breakBlock(host, ModBlocks.PURE_BLACK_BLOCK)).toString());
        assertEquals("1 the-land:wireframe_matrix", only(breakBlock(host, ModBlocks.WIREFRAME_BLOCK)).toString());
        // Before any tp the host is outside realm 8, and block field_10037 drops nothing.
        assertTrue(breakBlock(host, class_2246.field_10037).isEmpty(), "logs give resin only in endless_twilight");

        host.command("/land tp 8");
        assertEquals(Set.of(0, 1), resinCounts(host, class_2246.field_10037));
        assertEquals(Set.of(0, 1), resinCounts(host, class_2246.field_9988));
        assertTrue(breakBlock(host, class_2246.field_10340).isEmpty());
    }

    private Set<Integer> resinCounts(Host host, class_2248 block) {
        Set<Integer> counts = new HashSet<>();
        // Resin is random, so breaks go on until both 0 and 1 drops have shown up or 100 breaks
        // pass.
        for (int i = 0; i < 100 && counts.size() < 2; i++) {
            List<class_1799> drops = breakBlock(host, block);
            assertTrue(drops.stream().allMatch(s -> s.method_31574(ModItems.TWILIGHT_RESIN) && s.method_7947() == 1));
            counts.add(drops.size());
        }
        return counts;
    }

    @Test
    void dropCounts() {
        Host host = Host.start();
        host.command("/land tools");
        host.hold(new class_1799(ModItems.RAINBOW_PICKAXE));
        List<class_1792> materials = List.of(ModItems.FLESH_ESSENCE, ModItems.VOID_ESSENCE, ModItems.WIREFRAME_MATRIX);
        List<class_2248> blocks = List.of(ModBlocks.FLESH_BLOCK, ModBlocks.PURE_BLACK_BLOCK, ModBlocks.WIREFRAME_BLOCK);
        for (int i = 0; i < 3; i++) {
            class_1792 material = materials.get(i);
            Set<Integer> bonus = new HashSet<>();
            for (int n = 0; n < 100 && bonus.size() < 2; n++) {
                List<class_1799> drops = breakBlock(host, blocks.get(i));
                // The last stack is the pickaxe's doubled drop; any stack before it is the chance
                // bonus, so a drops.size() of 2 means the bonus fired.
                class_1799 made = drops.get(drops.size() - 1);
                assertTrue(made.method_31574(material) && made.method_7947() == 2, "two with the pickaxe");
                assertTrue(drops.stream().allMatch(s -> s.method_31574(material)));
                bonus.add(drops.size());
            }
            assertEquals(Set.of(1, 2), bonus, "the pickaxe's own bonus comes by chance");
        }

        host.command("/land tp 8");
        for (int n = 0; n < 30; n++) {
            // With the pickaxe in realm 8 the resin is no longer random: each of 30 breaks gives
            // exactly one.
            assertEquals("1 the-land:twilight_resin", only(breakBlock(host, class_2246.field_10037)).toString());
        }

        host.command("/land tp 2");
        assertTrue(breakBlock(host, class_2246.field_10037).isEmpty(), "no resin in another realm");
    }
}
