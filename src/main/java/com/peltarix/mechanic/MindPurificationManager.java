/*
 * Tracks, per player UUID, which numbered monsters that player has purified and whether their mind
 * counts as healed, using two static in-memory collections shared by all callers. purifyMonster
 * turns a non-rainbow monster rainbow, records its id for the player, plays particles and sounds,
 * and reports progress. When the player's set reaches ten entries, it marks the player healed and
 * runs the completion sequence. isMindHealed accepts either the healed flag or a count of ten.
 * setFullyHealed lets other code force that state or clear it.
 */
package com.peltarix.mechanic;

import com.peltarix.config.ModLanguageManager;
import com.peltarix.entity.BaseMonsterEntity;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;

public class MindPurificationManager {
    // Stores player UUID -> Set of Monster IDs (1 to 10) that have been purified
    private static final Map<UUID, Set<Integer>> PURIFIED_MONSTERS = new HashMap<>();
    // Players whose mind has been fully healed
    private static final Set<UUID> FULLY_HEALED_PLAYERS = new HashSet<>();

    /**
     * A player with no record reads as an empty set, so an unknown UUID has nothing purified and a
     * count of zero.
     */
    public static boolean isMonsterPurified(UUID playerUuid, int monsterId) {
        return PURIFIED_MONSTERS.getOrDefault(playerUuid, Collections.emptySet()).contains(monsterId);
    }

    public static int getPurifiedCount(UUID playerUuid) {
        return PURIFIED_MONSTERS.getOrDefault(playerUuid, Collections.emptySet()).size();
    }

    public static boolean isMindHealed(class_3222 player) {
        // Either source is enough: the flag set by setFullyHealed or purifyMonster, or ten
        // recorded ids without the flag.
        return FULLY_HEALED_PLAYERS.contains(player.method_5667()) || getPurifiedCount(player.method_5667()) >= 10;
    }

    /**
     * With true, the flag is added and ids 1 to 10 are merged into any existing set, since the set
     * ignores duplicates. With false, both the flag and the whole set are removed, so progress
     * starts again from zero.
     */
    public static void setFullyHealed(UUID playerUuid, boolean healed) {
        if (healed) {
            FULLY_HEALED_PLAYERS.add(playerUuid);
            // Mark all ten monsters as purified
            Set<Integer> all = PURIFIED_MONSTERS.computeIfAbsent(playerUuid, k -> new HashSet<>());
            for (int i = 1; i <= 10; i++) {
                all.add(i);
            }
        } else {
            FULLY_HEALED_PLAYERS.remove(playerUuid);
            PURIFIED_MONSTERS.remove(playerUuid);
        }
    }

    public static void purifyMonster(class_3222 player, BaseMonsterEntity monster) {
        // A monster that is already rainbow returns before any record, effect or message. The
        // rainbow state lives on the monster, while the purified ids are kept per player.
        if (monster.isRainbow()) {
            return; // Already purified
        }

        // Set monster to rainbow
        monster.setRainbow(true);

        int monsterId = monster.getMonsterId();
        Set<Integer> purified = PURIFIED_MONSTERS.computeIfAbsent(player.method_5667(), k -> new HashSet<>());
        // add returns false when this player already holds this id, for example from a second
        // monster with the same getMonsterId. That picks the "already purified" message below,
        // while the effects still play.
        boolean isNew = purified.add(monsterId);

        // Visual and sound effects
        class_3218 world = player.method_51469();
        // Three particle bursts rise 1.0 to 1.2 blocks above the monster, with counts 16, 30 and
        // 35 and the spreads and speed given by the trailing arguments.
        world.method_14199(class_2398.field_11201, monster.method_23317(), monster.method_23318() + 1.2, monster.method_23321(), 16, 0.5, 0.6, 0.5, 0.1);
        world.method_14199(class_2398.field_11211, monster.method_23317(), monster.method_23318() + 1.0, monster.method_23321(), 30, 0.6, 0.8, 0.6, 0.1);
        world.method_14199(class_2398.field_11220, monster.method_23317(), monster.method_23318() + 1.0, monster.method_23321(), 35, 0.4, 0.8, 0.4, 0.2);

        world.method_43128(null, monster.method_23317(), monster.method_23318(), monster.method_23321(), class_3417.field_14709, class_3419.field_15248, 1.2f, 1.4f);
        world.method_43128(null, monster.method_23317(), monster.method_23318(), monster.method_23321(), class_3417.field_26980, class_3419.field_15248, 1.4f, 1.3f);

        // Only the number of distinct ids is checked, not which ids they are, so any ten ids reach
        // the 10/10 total.
        int count = purified.size();
        
        // A new id reports the updated count, such as "[4/10 Purified]" after the fourth distinct
        // id.
        if (isNew) {
            player.method_7353(ModLanguageManager.text(
                    "✦ Purified Monster " + monsterId + "! [" + count + "/10 Purified] ✦",
                    "✦ Монстр " + monsterId + " очищен! [" + count + "/10 Очищено] ✦"
            ).method_27695(class_124.field_1075, class_124.field_1067), true);
        } else {
            player.method_7353(ModLanguageManager.text(
                    "✦ Monster " + monsterId + " is already purified. [" + count + "/10 Total] ✦",
                    "✦ Монстр " + monsterId + " уже был очищен ранее. [" + count + "/10 Всего] ✦"
            ).method_27692(class_124.field_1076), true);
        }

        // Check if fully healed (10/10 purified)
        if (count >= 10 && !FULLY_HEALED_PLAYERS.contains(player.method_5667())) {
            // Setting the flag before the announcements means later purifications, with count
            // still at ten or more, skip this block. The sequence therefore runs once per player
            // until setFullyHealed(uuid, false) clears it.
            FULLY_HEALED_PLAYERS.add(player.method_5667());

            // Sound effects for total healing
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15195, class_3419.field_15248, 1.5f, 1.0f);
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14703, class_3419.field_15248, 1.5f, 1.5f);

            // These three packets go only to this player through field_13987, while the two sounds
            // above are played in the world at the player's position.
            player.field_13987.method_14364(new class_5905(10, 80, 20));
            player.field_13987.method_14364(new class_5904(
                    ModLanguageManager.text("✦ MIND HEALED ✦", "✦ РАЗУМ ИСЦЕЛЁН ✦").method_27695(class_124.field_1065, class_124.field_1067)
            ));
            player.field_13987.method_14364(new class_5903(
                    ModLanguageManager.text("Sleep paralysis cured. Sweet Rainbow Dreams await!", "Сонный паралич побеждён. Ваши сны стали Радужным Раем!").method_27695(class_124.field_1076, class_124.field_1056)
            ));

            player.method_7353(ModLanguageManager.text(
                    "========================================\n" +
                    "  ✦ THE MIND PURIFICATION IS COMPLETE! ✦\n" +
                    "All 10 nightmare entities have been transformed into beings of joy.\n" +
                    "Nightmares and sleep paralysis will NEVER disturb your sleep again.\n" +
                    "Every rest will gently transport you to Rainbow Paradise.\n" +
                    "========================================",
                    "========================================\n" +
                    "  ✦ ИСЦЕЛЕНИЕ РАЗУМА ЗАВЕРШЕНО! ✦\n" +
                    "Все 10 порождений кошмаров превращены в радужных созданий.\n" +
                    "Кошмары и сонный паралич больше НИКОГДА не потревожат ваш сон.\n" +
                    "Каждый отдых на кровати отныне ведёт в цветущий Радужный Рай.\n" +
                    "========================================"
            ).method_27695(class_124.field_1065, class_124.field_1067), false);
        }
    }
}
