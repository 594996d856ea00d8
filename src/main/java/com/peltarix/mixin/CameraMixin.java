/*
 * Limits where a sleeping entity's camera can look while the client-side sleep-paralysis flag is
 * set, by re-applying a clamped rotation at the end of the camera's method_19321 update. The
 * camera is left unchanged when the flag is off or when the focused entity is not a sleeping
 * class_1309.
 */
package com.peltarix.mixin;

import com.peltarix.client.PeltaRixClient;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1922;
import net.minecraft.class_2350;
import net.minecraft.class_3532;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4184.class)
public abstract class CameraMixin {

    @Shadow
    protected abstract void method_19325(float yaw, float pitch);

    @Inject(method = "method_19321", at = @At("TAIL"))
    private void peltarix_adjustSleepingCamera(
            class_1922 area,
            class_1297 focusedEntity,
            boolean thirdPerson,
            boolean inverseView,
            float tickDelta,
            CallbackInfo ci
    ) {
        if (!PeltaRixClient.isInSleepParalysis) {
            return;
        }

        if (!(focusedEntity instanceof class_1309 living) || !living.method_6113()) {
            return;
        }

        class_2350 dir = living.method_18401();
        // The facing's method_10144 angle minus 180 is the centre of the allowed yaw range, and 0
        // is used when there is no facing; an angle of 90 gives a centre of -90, so yaw stays
        // between -130 and -50.
        float baseYaw = dir != null ? dir.method_10144() - 180.0F : 0.0F;

        // The entity's own yaw and pitch are clamped rather than replaced, so the view still
        // follows them, but only within 40 degrees either side of the centre and 25 up or down.
        float clampedYaw = class_3532.method_15363(living.method_36454(), baseYaw - 40.0F, baseYaw + 40.0F);
        float clampedPitch = class_3532.method_15363(living.method_36455(), -25.0F, 25.0F);
        method_19325(clampedYaw, clampedPitch);
    }
}
