/*
 * Spawns extra item drops when a player breaks certain blocks, through one listener on
 * PlayerBlockBreakEvents.AFTER that creates its own item entities instead of changing loot. Three
 * custom blocks always yield their essence item in any world. In the ENDLESS_TWILIGHT dimension,
 * two block types from class_2246 yield TWILIGHT_RESIN by chance. Holding RAINBOW_PICKAXE adds one
 * item to the guaranteed drops or raises the odds of the random ones. Each call to register adds
 * another listener, so calling it twice doubles every drop.
 */
package com.peltarix.mechanic;

import com.peltarix.block.ModBlocks;
import com.peltarix.item.ModItems;
import com.peltarix.world.ModDimensions;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class DimensionalDropManager {

    public static void register() {
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // Returns when world.method_8608() is true or the player is not a class_3222;
            // serverPlayer itself is never used, so the pattern only filters.
            if (world.method_8608() || !(player instanceof class_3222 serverPlayer)) {
                return;
            }

            // Determine if player uses the Rainbow Pickaxe (adds one extra drop or raises the chance)
            boolean hasRainbowPick = player.method_6047().method_31574(ModItems.RAINBOW_PICKAXE);
            // bonusDrops feeds only the three guaranteed drops; the twilight branch reads
            // hasRainbowPick directly to pick its chances.
            int bonusDrops = hasRainbowPick ? 1 : 0;

            // === 1. FLESH DIMENSION (Living Nightmare Flesh) ===
            if (state.method_27852(ModBlocks.FLESH_BLOCK)) {
                // Always drops
                int dropCount = 1 + bonusDrops;
                
                // The item entity spawns at the block centre by adding 0.5 to each integer
                // coordinate: block (10, 64, -3) spawns it at (10.5, 64.5, -2.5).
                world.method_8649(new class_1542(
                        world,
                        pos.method_10263() + 0.5,
                        pos.method_10264() + 0.5,
                        pos.method_10260() + 0.5,
                        new class_1799(ModItems.FLESH_ESSENCE, dropCount)
                ));
                
                world.method_8396(null, pos, class_3417.field_15095, class_3419.field_15245, 0.9f, 1.2f);
                // Each matching branch returns, so one break never spawns two different essences
                // or falls into the twilight checks.
                return;
            }

            // === 2. PURE VOID DIMENSION (Void Essence) ===
            if (state.method_27852(ModBlocks.PURE_BLACK_BLOCK)) {
                // Always drops
                int dropCount = 1 + bonusDrops;

                world.method_8649(new class_1542(
                        world,
                        pos.method_10263() + 0.5,
                        pos.method_10264() + 0.5,
                        pos.method_10260() + 0.5,
                        new class_1799(ModItems.VOID_ESSENCE, dropCount)
                ));

                world.method_8396(null, pos, class_3417.field_26980, class_3419.field_15245, 0.8f, 1.4f);
                return;
            }

            // === 3. WIREFRAME DIMENSION (Wireframe Matrix) ===
            if (state.method_27852(ModBlocks.WIREFRAME_BLOCK)) {
                // Always drops
                int dropCount = 1 + bonusDrops;

                world.method_8649(new class_1542(
                        world,
                        pos.method_10263() + 0.5,
                        pos.method_10264() + 0.5,
                        pos.method_10260() + 0.5,
                        new class_1799(ModItems.WIREFRAME_MATRIX, dropCount)
                ));

                world.method_8396(null, pos, class_3417.field_19344, class_3419.field_15245, 0.8f, 1.6f);
                return;
            }

            // === 4. ENDLESS TWILIGHT DIMENSION (Twilight Resin) ===
            if (ModDimensions.ENDLESS_TWILIGHT.equals(world.method_27983())) {
                // This chance applies only to the primary block; the secondary block uses its own
                // lower pair.
                float dropChance = hasRainbowPick ? 1.0f : 0.75f; // 100% or 75% chance

                // Primary resin source
                if (state.method_27852(class_2246.field_10037)) {
                    // A roll below the chance spawns exactly one resin, and the pickaxe bonus item
                    // is not added. With the pickaxe the chance is 1.0, and the roll is always
                    // below it, so the drop is certain.
                    if (world.field_9229.method_43057() < dropChance) {
                        world.method_8649(new class_1542(
                                world,
                                pos.method_10263() + 0.5,
                                pos.method_10264() + 0.5,
                                pos.method_10260() + 0.5,
                                new class_1799(ModItems.TWILIGHT_RESIN, 1)
                        ));
                        world.method_8396(null, pos, class_3417.field_21070, class_3419.field_15245, 0.8f, 1.3f);
                    }
                    // Returns whether or not the roll succeeded, so the secondary check is never
                    // reached for this block.
                    return;
                } 
                
                // Secondary resin source with a lower chance
                if (state.method_27852(class_2246.field_9988)) {
                    float stoneDropChance = hasRainbowPick ? 0.60f : 0.35f; // 60% or 35% chance
                    // A roll of 0.5 gives resin only with the pickaxe, since 0.5 is below 0.60 but
                    // not below 0.35. Any block matching neither type ends the listener with no
                    // drop.
                    if (world.field_9229.method_43057() < stoneDropChance) {
                        world.method_8649(new class_1542(
                                world,
                                pos.method_10263() + 0.5,
                                pos.method_10264() + 0.5,
                                pos.method_10260() + 0.5,
                                new class_1799(ModItems.TWILIGHT_RESIN, 1)
                        ));
                        world.method_8396(null, pos, class_3417.field_21070, class_3419.field_15245, 0.8f, 1.3f);
                    }
                    return;
                }
            }
        });
    }
}
