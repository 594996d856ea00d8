/*
 * Stops the client from switching screens while the sleep-paralysis flag is set, by cancelling
 * method_1507 at its head before it does any work.
 */
package com.peltarix.mixin;

import com.peltarix.client.PeltaRixClient;

import net.minecraft.class_310;
import net.minecraft.class_433;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public class MinecraftClientMixin {

    @Inject(method = "method_1507", at = @At("HEAD"), cancellable = true)
    private void peltarix_blockScreensDuringParalysis(class_437 screen, CallbackInfo ci) {
        // A null screen and any class_433 screen still go through, so only other screens are
        // blocked.
        if (PeltaRixClient.isInSleepParalysis && screen != null && !(screen instanceof class_433)) {
            ci.cancel();
        }
    }
}
