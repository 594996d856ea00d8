/*
 * Client-side setup that registers a renderer for each monster type, two packet receivers, a HUD
 * overlay and an end-of-tick hook. The paralysis receiver writes isInSleepParalysis. The tick hook
 * reads that flag and pins the player's sleep timer at zero while it is true. The screamer
 * receiver starts ScreamerHudOverlay's countdown, which the same tick hook advances through
 * clientTick and the registered overlay draws.
 */
package com.peltarix.client;

import com.peltarix.PeltaRix;
import com.peltarix.client.render.MonsterEntityRenderer;
import com.peltarix.client.render.ScreamerHudOverlay;
import com.peltarix.dream.SleepParalysisManager;
import com.peltarix.entity.BaseMonsterEntity;
import com.peltarix.entity.ModEntities;
import com.peltarix.mixin.PlayerEntityAccessor;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1299;

public class PeltaRixClient implements ClientModInitializer {

    /**
     * Written only from tasks queued with client.execute and read in the end-of-tick hook, so both
     * accesses run on the client thread; it stays true until a packet carrying false arrives.
     */
    public static boolean isInSleepParalysis = false;

    @Override
    public void onInitializeClient() {
        PeltaRix.LOGGER.info("[The Land] Registering client monster entity renderers...");

        // Register MonsterEntityRenderer for all monster types
        for (class_1299<BaseMonsterEntity> type : ModEntities.MONSTER_TYPES) {
            EntityRendererRegistry.register(type, MonsterEntityRenderer::new);
        }

        // Register client-side paralysis network packet
        ClientPlayNetworking.registerGlobalReceiver(SleepParalysisManager.PARALYSIS_PACKET, (client, handler, buf, responseSender) -> {
            // Read here in the handler, and only the plain boolean is captured by the queued task
            // that runs later on the client thread.
            boolean active = buf.readBoolean();
            client.execute(() -> {
                isInSleepParalysis = active;
                // Close any open screen when paralysis starts
                if (active && client.field_1755 != null) {
                    client.method_1507(null);
                }
            });
        });

        // Register client-side screamer packet
        ClientPlayNetworking.registerGlobalReceiver(SleepParalysisManager.SCREAMER_PACKET, (client, handler, buf, responseSender) -> {
            // Passed to ScreamerHudOverlay.trigger, which replaces any countdown already running
            // rather than adding to it.
            int duration = buf.readInt();
            client.execute(() -> {
                ScreamerHudOverlay.trigger(duration);
            });
        });

        HudRenderCallback.EVENT.register(new ScreamerHudOverlay());

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            ScreamerHudOverlay.clientTick();
            
            // Keep the sleep timer at zero while paralyzed
            if (isInSleepParalysis && client.field_1724 != null) {
                ((PlayerEntityAccessor) client.field_1724).peltarix_setSleepTimer(0);
            }
        });

        PeltaRix.LOGGER.info("[The Land] Client monster entity renderers and paralysis networking registered.");
    }
}
