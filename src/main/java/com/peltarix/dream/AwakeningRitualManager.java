/*
 * Wakes a player out of a dream dimension when they use a recognised flame-like block while
 * holding one of four offering items. The use-block handler checks in order: class_3222 player and
 * the world guard, dream dimension, flame block, offering item. Each failed check returns early
 * without side effects. Only when all pass does it consume one item, spawn particles and play
 * sounds at the clicked block, and call ModDimensions.awakenPlayer.
 */
package com.peltarix.dream;

import com.peltarix.block.ModBlocks;
import com.peltarix.item.ModItems;
import com.peltarix.world.ModDimensions;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2527;
import net.minecraft.class_2555;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3749;
import net.minecraft.class_3922;
import net.minecraft.class_4770;
import net.minecraft.class_5540;

public class AwakeningRitualManager {
    
    public static void register() {
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // The class_3218 cast further down is reached only after this guard, and serverPlayer
            // is bound here for the creative check and the wake-up call.
            if (world.method_8608() || !(player instanceof class_3222 serverPlayer)) {
                return class_1269.field_5811;
            }

            // Only triggers in nightmare/dream space!
            if (!ModDimensions.isDreamDimension(world)) {
                return class_1269.field_5811;
            }

            class_2338 pos = hitResult.method_17777();
            class_2680 state = world.method_8320(pos);
            class_2248 block = state.method_26204();

            // Validate if clicked block is a recognizable ritual flame
            boolean isRitualFlame = (block instanceof class_2527)
                    || (block instanceof class_2555)
                    || (block instanceof class_3922)
                    || (block instanceof class_3749)
                    || (block instanceof class_5540)
                    || (block instanceof class_4770)
                    || state.method_27852(class_2246.field_10523)
                    || state.method_27852(class_2246.field_10301)
                    || state.method_27852(class_2246.field_22110)
                    || state.method_27852(class_2246.field_23860)
                    || state.method_27852(ModBlocks.WIREFRAME_BLOCK);

            // The flame test accepts six block classes by instanceof and five specific block
            // states, including the mod's WIREFRAME_BLOCK; any other block leaves the click
            // unhandled.
            if (!isRitualFlame) {
                return class_1269.field_5811;
            }

            // Check held item sacrifice
            class_1799 stack = player.method_5998(hand);
            // Taken from the hand that made the click, so an offering held in the other hand does
            // not count.
            class_1792 item = stack.method_7909();

            // Matched by item identity against exactly four mod items.
            boolean isOffering = item == ModItems.DREAM_SHARD
                    || item == ModItems.SLEEPING_PILLS
                    || item == ModItems.SEDATIVE_PILL
                    || item == ModItems.SEDATIVE_VIAL;

            if (!isOffering) {
                return class_1269.field_5811;
            }

            // Consume item unless in creative mode
            if (!serverPlayer.method_31549().field_7477) {
                // Removes one item from the held stack, so a stack of one becomes empty; this
                // happens before the effects and the wake-up.
                stack.method_7934(1);
            }

            // Ritual particles
            class_3218 serverWorld = (class_3218) world;

            // Each call spawns its count of particles around the block's centre with the given x,
            // y, z spread and speed, at heights from 0.5 to 1.0 above the block.
            serverWorld.method_14199(
                    class_2398.field_11220,
                    pos.method_10263() + 0.5, pos.method_10264() + 0.8, pos.method_10260() + 0.5,
                    45, 0.4, 0.6, 0.4, 0.15
            );
            serverWorld.method_14199(
                    class_2398.field_22246,
                    pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                    30, 0.3, 0.5, 0.3, 0.08
            );
            serverWorld.method_14199(
                    class_2398.field_11207,
                    pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5,
                    25, 0.2, 1.2, 0.2, 0.05
            );
            // Only 3 particles with no spread or speed.
            serverWorld.method_14199(
                    class_2398.field_17909,
                    pos.method_10263() + 0.5, pos.method_10264() + 0.8, pos.method_10260() + 0.5,
                    3, 0.1, 0.1, 0.1, 0.0
            );

            // Ritual sounds
            serverWorld.method_8396(null, pos, class_3417.field_14931, class_3419.field_15248, 1.2f, 1.1f);
            // All three sounds play at the clicked block; the first two use pitch above 1.0 and
            // the last is quieter and lower.
            serverWorld.method_8396(null, pos, class_3417.field_14703, class_3419.field_15248, 1.4f, 1.2f);
            serverWorld.method_8396(null, pos, class_3417.field_15102, class_3419.field_15248, 0.8f, 0.7f);

            // Wake the player up
            ModDimensions.awakenPlayer(serverPlayer, 
                    "The sacred ritual flame consumed your offering! The nightmare was shattered, and you woke up.",
                    "Священное ритуальное пламя поглотило подношение! Кошмар разорван, и вы благополучно проснулись."
            );

            // Returned only after the wake-up; every rejected path above returns
            // class_1269.field_5811 instead.
            return class_1269.field_5812;
        });
    }
}
