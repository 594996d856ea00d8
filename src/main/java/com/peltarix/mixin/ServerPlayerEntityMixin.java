/*
 * Keeps a server player asleep while SleepParalysisManager reports them paralysed, by cancelling
 * method_7358(ZZ) at its head before any of its logic runs.
 */
package com.peltarix.mixin;

import com.peltarix.dream.SleepParalysisManager;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public class ServerPlayerEntityMixin {

    @Inject(method = "method_7358(ZZ)V", at = @At("HEAD"), cancellable = true)
    private void peltarix_preventWakeUpDuringParalysis(boolean resetSleepTimer, boolean updateSleepingPlayers, CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not declared as a
        // class_3222 subtype, even though at runtime this is the player.
        if (SleepParalysisManager.isParalyzed((class_3222) (Object) this)) {
            ci.cancel();
        }
    }
}
