/*
 * Fixed tool material values shared by the rainbow sword and pickaxe through the single INSTANCE.
 */
package com.peltarix.item;

import net.minecraft.class_1832;
import net.minecraft.class_1856;

public class RainbowToolMaterial implements class_1832 {

    public static final RainbowToolMaterial INSTANCE = new RainbowToolMaterial();

    @Override
    public int method_8025() {
        return 2800;
    }

    @Override
    public float method_8027() {
        return 14.0F;
    }

    @Override
    public float method_8028() {
        return 5.0F;
    }

    @Override
    public int method_8024() {
        return 4;
    }

    @Override
    public int method_8026() {
        return 24;
    }

    /**
     * Builds the ingredient on each call from ModItems.RAINBOW_ESSENCE, so that field must already
     * be set when this is read.
     */
    @Override
    public class_1856 method_8023() {
        return class_1856.method_8091(ModItems.RAINBOW_ESSENCE);
    }
}
