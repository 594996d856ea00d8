/*
 * Starts one host and checks that the mod's content is registered, grouped and wired in. It covers
 * blocks and items looked up by name, the ten monster types with their eggs, the order of the
 * creative group, and mixin handlers found by reflection on their target classes.
 */
package com.peltarix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltarix.entity.BaseMonsterEntity;
import com.peltarix.entity.ModEntities;
import com.peltarix.item.ModItems;
import com.peltarix.mixin.PlayerEntityAccessor;

import host.Host;
import host.MixinAgent;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_4184;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** J1: the mod loads from fabric.mod.json as the host loads it. */
class ModLoadTest {

    @Test
    void loadsContentGroupsAndMixins() {
        Host host = Host.start();
        assertTrue(MixinAgent.ERRORS.isEmpty(), () -> "Mixin errors: " + MixinAgent.ERRORS);

        for (String block : List.of("black_door", "white_door", "pure_black_block", "rainbow_block", "wireframe_block", "flesh_block")) {
            assertNotNull(class_7923.field_41175.get(PeltaRix.id(block)), block);
            assertNotNull(class_7923.field_41178.get(PeltaRix.id(block)), block + " item");
        }
        for (int id = 1; id <= 10; id++) {
            assertNotNull(class_7923.field_41177.get(PeltaRix.id("monster_" + id)));
            assertNotNull(class_7923.field_41178.get(PeltaRix.id("monster_" + id + "_spawn_egg")));
            // MONSTER_TYPES is zero-based, so index id - 1 must build the monster that reports id,
            // and each one reads 40.0 for attribute field_23716.
            BaseMonsterEntity monster = ModEntities.MONSTER_TYPES.get(id - 1).method_5883(host.world());
            assertEquals(id, monster.getMonsterId());
            assertEquals(40.0, monster.attribute(class_5134.field_23716));
        }
        assertEquals(ModItems.SPAWN_EGGS.size(), 10);

        List<class_1799> group = host.groupEntries(PeltaRix.id("monsters"));
        // The group has 27 entries: the Rainbow Sword first, the Sedative Vial at index 10 and the
        // tenth spawn egg last, at index 26.
        assertEquals(27, group.size());
        assertTrue(group.get(0).method_31574(ModItems.RAINBOW_SWORD));
        assertTrue(group.get(10).method_31574(ModItems.SEDATIVE_VIAL));
        assertTrue(group.get(26).method_31574(ModItems.SPAWN_EGGS.get(9)));
        class_1761 registered = class_7923.field_44687.get(PeltaRix.id("monsters"));
        assertEquals("The Land: Monsters", registered.method_7737().getString());
        assertTrue(host.groupEntries(new class_2960("combat")).stream().anyMatch(s -> s.method_31574(ModItems.DREAM_SHARD)));
        // The group named spawn_eggs holds exactly ten entries.
        assertEquals(10, host.groupEntries(new class_2960("spawn_eggs")).size());

        assertTrue(PlayerEntityAccessor.class.isAssignableFrom(class_1657.class));
        ((PlayerEntityAccessor) host.player).peltarix_setSleepTimer(42);
        // The value written through the accessor's setter is the one sleepTimer() reads back.
        assertEquals(42, host.player.sleepTimer());
        assertTrue(hasHandler(class_3222.class, "peltarix_preventWakeUpDuringParalysis"));
        assertTrue(hasHandler(class_4184.class, "peltarix_adjustSleepingCamera"));
        assertTrue(hasHandler(class_310.class, "peltarix_blockScreensDuringParalysis"));
        assertTrue(hasHandler(MinecraftServer.class, "init"));
    }

    private static boolean hasHandler(Class<?> target, String name) {
        // A handler merged into the target shows up as one of its declared methods, with a name
        // that contains '$' and ends with the handler name; only the target's own declared methods
        // are searched, not inherited ones.
        return Arrays.stream(target.getDeclaredMethods()).anyMatch(m -> m.getName().contains("$") && m.getName().endsWith(name));
    }
}
