/*
 * Shows a full-screen tinted face for a set number of ticks. trigger sets a static countdown,
 * clientTick lowers it once per client tick, and onHudRender draws only while it is above zero.
 */
package com.peltarix.client.render;

import com.mojang.blaze3d.systems.RenderSystem;
import com.peltarix.PeltaRix;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2960;
import net.minecraft.class_332;

public class ScreamerHudOverlay implements HudRenderCallback {

    public static final class_2960 SCREAMER_TEXTURE = PeltaRix.id("textures/gui/screamer_face.png");
    /**
     * Static, so it is shared by every instance; zero or a negative value means nothing is drawn.
     */
    private static int ticksRemaining = 0;

    /**
     * Overwrites any countdown in progress, so a shorter trigger cuts a longer one short.
     */
    public static void trigger(int ticks) {
        ticksRemaining = ticks;
    }

    public static void clientTick() {
        if (ticksRemaining > 0) {
            ticksRemaining--;
        }
    }

    @Override
    public void onHudRender(class_332 drawContext, float tickDelta) {
        if (ticksRemaining <= 0) return;

        int scaledWidth = drawContext.method_51421();
        int scaledHeight = drawContext.method_51443();

        // The tint is drawn before the face, so the texture is laid over it; both draws sit inside
        // the blend-enabled section.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        
        // Semi-transparent dark red tint over the world
        drawContext.method_25294(0, 0, scaledWidth, scaledHeight, 0x77AA0000);

        // Draw the screamer face over the whole screen
        drawContext.method_25291(SCREAMER_TEXTURE, 0, 0, 0, 0.0f, 0.0f, scaledWidth, scaledHeight, scaledWidth, scaledHeight);

        RenderSystem.disableBlend();
    }
}
