/*
 * Builds the mod's six blocks and their items as static constants when the class loads, then
 * registers them under the mod's namespace when register is called. Each block copies the settings
 * of a vanilla block and sets its own hardness, and most also set a light level. Each item wraps
 * its block with default item settings. The two doors use the custom door classes with class_1765
 * items, and the rest use class_2248 or PureBlackBlock with class_1747 items.
 */
package com.peltarix.block;

import com.peltarix.PeltaRix;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1747;
import net.minecraft.class_1765;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_7923;
import net.minecraft.class_8177;

public class ModBlocks {
    /**
     * The light lambda ignores the state, so every state of the door emits level 0. Strength gives
     * hardness 5.0 and blast resistance 1200.0, and nonOpaque stops the block from being treated
     * as a full solid cube for rendering and light.
     */
    public static final BlackDoorBlock BLACK_DOOR = new BlackDoorBlock(
            FabricBlockSettings.copyOf(class_2246.field_9973)
                    .luminance(state -> 0)
                    .strength(5.0f, 1200.0f)
                    .nonOpaque(),
            class_8177.field_42823
    );

    public static final class_1765 BLACK_DOOR_ITEM = new class_1765(
            BLACK_DOOR,
            new class_1792.class_1793()
    );

    /**
     * Same settings as the black door except light level 15, the maximum, in every state.
     */
    public static final WhiteDoorBlock WHITE_DOOR = new WhiteDoorBlock(
            FabricBlockSettings.copyOf(class_2246.field_9973)
                    .luminance(state -> 15)
                    .strength(5.0f, 1200.0f)
                    .nonOpaque(),
            class_8177.field_42823
    );

    public static final class_1765 WHITE_DOOR_ITEM = new class_1765(
            WHITE_DOOR,
            new class_1792.class_1793()
    );

    public static final PureBlackBlock PURE_BLACK_BLOCK = new PureBlackBlock(
            FabricBlockSettings.copyOf(class_2246.field_10540)
                    .luminance(state -> 0)
                    .strength(4.0f, 600.0f)
    );

    public static final class_1747 PURE_BLACK_BLOCK_ITEM = new class_1747(
            PURE_BLACK_BLOCK,
            new class_1792.class_1793()
    );

    /**
     * Light 12 of 15; hardness 1.5 and resistance 10.0 make it far easier to break and to blast
     * than the doors.
     */
    public static final class_2248 RAINBOW_BLOCK = new class_2248(
            FabricBlockSettings.copyOf(class_2246.field_10446)
                    .luminance(state -> 12)
                    .strength(1.5f, 10.0f)
    );

    public static final class_1747 RAINBOW_BLOCK_ITEM = new class_1747(
            RAINBOW_BLOCK,
            new class_1792.class_1793()
    );

    public static final class_2248 WIREFRAME_BLOCK = new class_2248(
            FabricBlockSettings.copyOf(class_2246.field_10174)
                    .luminance(state -> 15)
                    .strength(3.0f, 600.0f)
    );

    public static final class_1747 WIREFRAME_BLOCK_ITEM = new class_1747(
            WIREFRAME_BLOCK,
            new class_1792.class_1793()
    );

    /**
     * No luminance is set here, so the light level is whatever the copied block's settings carry.
     */
    public static final class_2248 FLESH_BLOCK = new class_2248(
            FabricBlockSettings.copyOf(class_2246.field_10030)
                    .strength(2.0f, 10.0f)
    );

    public static final class_1747 FLESH_BLOCK_ITEM = new class_1747(
            FLESH_BLOCK,
            new class_1792.class_1793()
    );

    /**
     * Called once from PeltaRix.onInitialize. Each block and its item share one path, so both get
     * the same id, such as "black_door". Each block is registered just before its item.
     */
    public static void register() {
        // PeltaRix.id puts each path in the "the-land" namespace, so this entry is
        // the-land:black_door in the block registry, and the next line uses the same id in the
        // item registry.
        class_2378.method_10230(class_7923.field_41175, PeltaRix.id("black_door"), BLACK_DOOR);
        class_2378.method_10230(class_7923.field_41178, PeltaRix.id("black_door"), BLACK_DOOR_ITEM);

        class_2378.method_10230(class_7923.field_41175, PeltaRix.id("white_door"), WHITE_DOOR);
        class_2378.method_10230(class_7923.field_41178, PeltaRix.id("white_door"), WHITE_DOOR_ITEM);

        class_2378.method_10230(class_7923.field_41175, PeltaRix.id("pure_black_block"), PURE_BLACK_BLOCK);
        class_2378.method_10230(class_7923.field_41178, PeltaRix.id("pure_black_block"), PURE_BLACK_BLOCK_ITEM);

        class_2378.method_10230(class_7923.field_41175, PeltaRix.id("rainbow_block"), RAINBOW_BLOCK);
        class_2378.method_10230(class_7923.field_41178, PeltaRix.id("rainbow_block"), RAINBOW_BLOCK_ITEM);

        class_2378.method_10230(class_7923.field_41175, PeltaRix.id("wireframe_block"), WIREFRAME_BLOCK);
        class_2378.method_10230(class_7923.field_41178, PeltaRix.id("wireframe_block"), WIREFRAME_BLOCK_ITEM);

        class_2378.method_10230(class_7923.field_41175, PeltaRix.id("flesh_block"), FLESH_BLOCK);
        class_2378.method_10230(class_7923.field_41178, PeltaRix.id("flesh_block"), FLESH_BLOCK_ITEM);
    }
}
