package com.peltarix.mechanic;

import com.peltarix.config.ModLanguageManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Per-player sedative immunity countdown in ticks. An entry stays only while it has time left,
 * except a non-positive grant, which the next tick removes with the worn-off notice.
 */
public class SedativeEffectManager {
    // Keeps track of player UUIDs and remaining immunity ticks
    private static final Map<UUID, Integer> IMMUNITY_TICKS = new HashMap<>();

    /**
     * Grants immunity ticks to a player.
     * @param player The target player.
     * @param ticks Number of ticks of immunity.
     */
    public static void grantImmunity(class_3222 player, int ticks) {
        UUID uuid = player.method_5667();
        // Grants do not stack. Holding 1200 and granting 3600 leaves 3600; holding 3600 and
        // granting 1200 also leaves 3600.
        int current = IMMUNITY_TICKS.getOrDefault(uuid, 0);
        
        // Take the higher value instead of stacking
        IMMUNITY_TICKS.put(uuid, Math.max(current, ticks));
    }

    /**
     * Checks if a player currently has active immunity.
     */
    public static boolean hasImmunity(class_3222 player) {
        return IMMUNITY_TICKS.getOrDefault(player.method_5667(), 0) > 0;
    }

    /**
     * Fetches the remaining seconds of immunity.
     */
    public static int getRemainingSeconds(class_3222 player) {
        int ticks = IMMUNITY_TICKS.getOrDefault(player.method_5667(), 0);
        // Truncates, so 3599 ticks reports 179 seconds.
        return ticks / 20;
    }

    /**
     * Server tick update hook to count down the ticks.
     */
    public static void tick(MinecraftServer server) {
        // Removing through the iterator lets expired entries leave the map mid-loop without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<UUID, Integer>> it = IMMUNITY_TICKS.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Integer> entry = it.next();
            int remaining = entry.getValue() - 1;
            // A grant of N lasts N calls. The call that reaches 0 removes the entry and sends the
            // notice, which is lost if the player is not found.
            if (remaining <= 0) {
                it.remove();
                
                // Find player and send warning
                class_3222 player = server.method_3760().method_14602(entry.getKey());
                if (player != null && !player.method_29504()) {
                    player.method_7353(ModLanguageManager.text(
                            "The sedative effect has worn off.",
                            "Действие снотворного закончилось."
                    ).method_27695(class_124.field_1080, class_124.field_1056), true);
                }
            } else {
                entry.setValue(remaining);
            }
        }
    }
}
