package com.peltarix;

import com.peltarix.block.ModBlocks;
import com.peltarix.command.PeltaRixCommand;
import com.peltarix.dream.AwakeningRitualManager;
import com.peltarix.dream.DreamManager;
import com.peltarix.entity.BaseMonsterEntity;
import com.peltarix.entity.ModEntities;
import com.peltarix.item.ModItems;
import com.peltarix.mechanic.DimensionalDropManager;
import com.peltarix.world.ModDimensions;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_2244;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod entry point. onInitialize registers content first and then every event hook; nothing here
 * runs again after load.
 */
public class PeltaRix implements ModInitializer {
    public static final String MOD_ID = "the-land";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("[The Land] Initializing The Land dreamcore horror mod...");

        // Register all blocks, items, and entities
        ModBlocks.register();
        ModEntities.register();
        ModItems.register();

        // Register dream state tick
        ServerTickEvents.END_SERVER_TICK.register(DreamManager::tick);

        // Register awakening rituals
        AwakeningRitualManager.register();

        // Register multi-dimensional item drop mechanic
        DimensionalDropManager.register();

        // Register Commands
        CommandRegistrationCallback.EVENT.register(PeltaRixCommand::register);

        // Mod monsters can never bring a player below 2 HP; other damage sources are unaffected.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            // Only class_3222 entities are protected. Other entities take the full hit from mod
            // monsters.
            if (entity instanceof class_3222 player) {
                class_1297 attacker = source.method_5529();
                if (attacker instanceof BaseMonsterEntity) {
                    // Bound the player's health to leave them at 2 HP (1 heart) and cancel the hit.
                    if (player.method_6032() - amount < 2.0f) {
                        // Health at or below 2 is left as it is, never raised. For example, 5 HP
                        // taking 4 would end at 1, so health is set to 2 instead.
                        if (player.method_6032() > 2.0f) {
                            player.method_6033(2.0f);
                        }
                        // Returning false cancels the whole hit, not just the part below 2 HP.
                        return false;
                    }
                }
            }
            return true;
        });

        // If a mod monster would still kill a player, leave them at 2 HP (1 heart) instead.
        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, damageSource, damageAmount) -> {
            if (entity instanceof class_3222 player) {
                // Uses the same attacker check as the damage hook, so a lethal monster blow that
                // gets past it still leaves the player alive.
                if (damageSource.method_5529() instanceof BaseMonsterEntity) {
                    // Reset health to 2.0f (1 heart) and cancel death
                    player.method_6033(2.0f);
                    return false;
                }
            }
            return true;
        });

        // Register block interaction callback for sleeping in dream beds
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // Accepting only one hand value stops a single click from awakening the player twice.
            if (!world.method_8608() && hand == class_1268.field_5808) {
                class_2680 state = world.method_8320(hitResult.method_17777());
                if (state.method_26204() instanceof class_2244) {
                    // Outside dream dimensions, beds fall through to normal handling.
                    if (ModDimensions.isDreamDimension(world)) {
                        if (player instanceof class_3222 serverPlayer) {
                            ModDimensions.awakenPlayer(serverPlayer,
                                    "You lay down in the dream bed and drifted peacefully back into reality...",
                                    "Вы легли в кровать во сне и мирно вернулись в реальный мир...");
                        }
                        // Returned for every dream-bed click, even when the player is not a
                        // class_3222, so the bed's own use never runs there.
                        return class_1269.field_5812;
                    }
                }
            }
            return class_1269.field_5811;
        });

        // The dimension count in this message is literal text.
        LOGGER.info("[The Land] Initialized successfully with 10 dreamcore dimensions, rituals, and quest mechanics.");
    }

    /**
     * Pairs MOD_ID with a path, for example "the-land" with "black_door". Every block and item in
     * ModBlocks gets its id this way.
     */
    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }
}
