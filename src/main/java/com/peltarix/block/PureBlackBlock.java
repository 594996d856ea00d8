/*
 * Adds no behaviour to its superclass; the constructor's settings define everything.
 */
package com.peltarix.block;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

public class PureBlackBlock extends class_2248 {
    public PureBlackBlock(class_4970.class_2251 settings) {
        super(settings);
    }
}
