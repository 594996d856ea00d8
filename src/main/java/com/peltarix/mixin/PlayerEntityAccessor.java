/*
 * Exposes a setter that writes class_1657's field_7487 directly, since mod code cannot otherwise
 * reach that field.
 */
package com.peltarix.mixin;

import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1657.class)
public interface PlayerEntityAccessor {
    @Accessor("field_7487")
    void peltarix_setSleepTimer(int sleepTimer);
}
