/*
 * Runs on each server tick. It first advances the dimension, paralysis and sedative managers, then
 * counts how long each player has slept outside the dream dimensions. After 20 counted ticks, a
 * player with a healed mind goes to the Rainbow Paradise. Any other player has a 20% chance of
 * sleep paralysis; otherwise they are pulled into the next of dream dimensions 1 to 9 in a
 * per-player rotation.
 */
package com.peltarix.dream;

import com.peltarix.config.ModLanguageManager;
import com.peltarix.mechanic.MindPurificationManager;
import com.peltarix.mechanic.SedativeEffectManager;
import com.peltarix.world.ModDimensions;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public class DreamManager {
    /**
     * Ticks slept per player. It is cleared on trigger and whenever the player is awake or already
     * dreaming. Paralysed or immune players skip the loop body, so their count is left as it was.
     */
    private static final Map<UUID, Integer> SLEEP_TICKS = new HashMap<>();
    /**
     * Last dream dimension index given to each player, 0 when absent; entries are never removed,
     * so the rotation carries on across sleeps.
     */
    private static final Map<UUID, Integer> PLAYER_DREAM_CYCLE = new HashMap<>();
    private static final Random RANDOM = new Random();

    public static void tick(MinecraftServer server) {
        // Called before the player loop, so isParalyzed and hasImmunity are read after their
        // managers have ticked this turn.
        ModDimensions.tick(server);
        SleepParalysisManager.tick(server);
        SedativeEffectManager.tick(server);

        for (class_3222 player : server.method_3760().method_14571()) {
            if (SleepParalysisManager.isParalyzed(player)) {
                continue;
            }

            // Players sleeping in normal world
            if (player.method_6113() && !ModDimensions.isDreamDimension(player.method_37908())) {
                // Immunity check
                if (SedativeEffectManager.hasImmunity(player)) {
                    // Skips without touching SLEEP_TICKS, unlike the awake branch, which clears
                    // it.
                    continue;
                }

                UUID uuid = player.method_5667();
                // The awake branch clears the entry each tick the player is not sleeping, so only
                // unbroken sleep reaches 20.
                int ticks = SLEEP_TICKS.getOrDefault(uuid, 0) + 1;
                SLEEP_TICKS.put(uuid, ticks);

                // After sleeping for 1 second (20 ticks), trigger dream event
                if (ticks >= 20) {
                    // Cleared before any outcome, so a player still sleeping afterwards starts
                    // counting again from zero.
                    SLEEP_TICKS.remove(uuid);

                    // A healed mind leads to the Rainbow Paradise instead
                    if (MindPurificationManager.isMindHealed(player)) {
                        pullIntoRainbowParadise(player);
                        continue;
                    }
                    
                    // Random trigger for sleep paralysis (20% chance instead of pulling into dream)
                    double roll = RANDOM.nextDouble();
                    // nextDouble returns a value in [0, 1), so values below 0.20 give paralysis
                    // about one time in five.
                    if (roll < 0.20) {
                        SleepParalysisManager.startParalysis(player);
                    } else {
                        // Cycle through dimension 1-9
                        int current = PLAYER_DREAM_CYCLE.getOrDefault(uuid, 0);
                        // Example: with no entry, 0 gives 1; after 9, (9 % 9) + 1 gives 1 again,
                        // so the cycle runs 1 to 9 and repeats.
                        int nextDim = (current % 9) + 1; // 1 to 9
                        PLAYER_DREAM_CYCLE.put(uuid, nextDim);

                        // Pull player into dream dimension
                        pullIntoDream(player, nextDim);
                    }
                }
            } else {
                // Player woke up or is not in normal world, reset sleep counter
                SLEEP_TICKS.remove(player.method_5667());
            }
        }
    }

    /**
     * Sleep is stopped first; the effects, sound and message follow, and the teleport comes last,
     * so the sound plays where the player slept.
     */
    public static void pullIntoDream(class_3222 player, int dimensionIndex) {
        // Stop sleep
        player.method_7358(false, true);

        // Status effects for horror effect
        player.method_6092(new class_1293(class_1294.field_38092, 20, 0, false, false));
        // Durations are in ticks, 20 and 30, with the second at amplifier 1.
        player.method_6092(new class_1293(class_1294.field_5909, 30, 1, false, false));

        class_3218 world = player.method_51469();
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_38068, class_3419.field_15256, 1.2f, 0.5f);

        player.method_7353(ModLanguageManager.text(
                "You awaken... but this is not your world.",
                "Вы проснулись... но это не ваш мир."
        ).method_27695(class_124.field_1079, class_124.field_1056), true);

        // Teleport to dream dimension
        ModDimensions.teleportToDimension(player, dimensionIndex);
    }

    public static void pullIntoRainbowParadise(class_3222 player) {
        // Stop sleep
        player.method_7358(false, true);

        class_3218 world = player.method_51469();
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_26980, class_3419.field_15256, 1.3f, 1.2f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14703, class_3419.field_15256, 1.0f, 1.5f);

        // Same order as pullIntoDream but with no status effects, two sounds, and fixed index 10,
        // which lies outside the 1 to 9 rotation.
        player.method_7353(ModLanguageManager.text(
                "✦ Your mind is completely peaceful. You enter the sweet dream of Rainbow Paradise. ✦",
                "✦ Ваш разум полностью умиротворён. Вы погружаетесь в сладкий сон Радужного Рая. ✦"
        ).method_27695(class_124.field_1076, class_124.field_1067), true);

        // Teleport to the Rainbow Paradise dimension (10)
        ModDimensions.teleportToDimension(player, 10);
    }
}
