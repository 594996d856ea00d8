/*
 * Pickaxe that digs six listed blocks at a fixed speed and can drop a bonus essence when it breaks
 * one of the four mod blocks. On the server, each break of a mod block rolls once for its own
 * essence and, on success, spawns the item at the block's centre and plays a sound. All other
 * digging speed and break handling is left to the superclass.
 */
package com.peltarix.item;

import com.peltarix.block.ModBlocks;

import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1832;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class RainbowPickaxeItem extends class_1810 {

    public RainbowPickaxeItem(class_1832 material, int attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(material, attackDamage, attackSpeed, settings);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    /**
     * The six listed blocks always dig at 32.0 whatever the material says; any other block uses
     * the superclass speed.
     */
    @Override
    public float method_7865(class_1799 stack, class_2680 state) {
        if (state.method_27852(ModBlocks.FLESH_BLOCK)
                || state.method_27852(ModBlocks.PURE_BLACK_BLOCK)
                || state.method_27852(ModBlocks.WIREFRAME_BLOCK)
                || state.method_27852(ModBlocks.RAINBOW_BLOCK)
                || state.method_27852(class_2246.field_10540)
                || state.method_27852(class_2246.field_22423)) {
            return 32.0F;
        }
        return super.method_7865(stack, state);
    }

    @Override
    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        // The bonus drop runs only on the server.
        if (!world.field_9236) {
            // Each && checks the block first, so at most one random roll happens per break and
            // only for these four blocks; a roll under 0.5 is a 50% chance.
            if (state.method_27852(ModBlocks.FLESH_BLOCK) && world.field_9229.method_43057() < 0.5F) {
                // The item spawns at the block's centre: a block at 10, 64, -3 drops it at 10.5,
                // 64.5, -2.5.
                world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, new class_1799(ModItems.FLESH_ESSENCE)));
                world.method_8396(null, pos, class_3417.field_26980, class_3419.field_15245, 1.0F, 1.4F);
            } else if (state.method_27852(ModBlocks.PURE_BLACK_BLOCK) && world.field_9229.method_43057() < 0.5F) {
                world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, new class_1799(ModItems.VOID_ESSENCE)));
                world.method_8396(null, pos, class_3417.field_26980, class_3419.field_15245, 1.0F, 1.4F);
            } else if (state.method_27852(ModBlocks.WIREFRAME_BLOCK) && world.field_9229.method_43057() < 0.5F) {
                world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, new class_1799(ModItems.WIREFRAME_MATRIX)));
                world.method_8396(null, pos, class_3417.field_26980, class_3419.field_15245, 1.0F, 1.4F);
            } else if (state.method_27852(ModBlocks.RAINBOW_BLOCK) && world.field_9229.method_43057() < 0.35F) {
                world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, new class_1799(ModItems.RAINBOW_ESSENCE)));
                world.method_8396(null, pos, class_3417.field_26980, class_3419.field_15245, 1.0F, 1.6F);
            }
        }
        // The superclass still runs after any bonus drop, and its result is returned unchanged.
        return super.method_7879(stack, world, state, pos, miner);
    }
}
