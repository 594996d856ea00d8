/*
 * Applies the sedative when a player finishes using the item, and all of it runs server-side for a
 * class_3222 user. In a dream dimension the item may wake the player through
 * ModDimensions.awakenPlayer and stop there. Otherwise it grants immunity through
 * SedativeEffectManager, removes three status effects, then applies the effects, sound and message
 * of its Type. The Type set at construction also picks the use action, so VIAL differs from BOTTLE
 * and PILL.
 */
package com.peltarix.item;

import com.peltarix.config.ModLanguageManager;
import com.peltarix.mechanic.SedativeEffectManager;
import com.peltarix.world.ModDimensions;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class SedativeItem extends class_1792 {

    public enum Type {
        BOTTLE,    // Always wakes the player from a dream dimension
        PILL,      // Wakes the player from a dream dimension only by chance
        VIAL       // Drunk; always wakes the player and returns a glass bottle
    }

    /**
     * Fixed per item instance and used to choose both the use action and the effect branch.
     */
    private final Type type;
    /**
     * Tick count passed to SedativeEffectManager on each use that does not wake the player; that
     * manager turns ticks into seconds by dividing by 20.
     */
    private final int immunityTicks;

    public SedativeItem(class_1792.class_1793 settings, Type type, int immunityTicks) {
        super(settings);
        this.type = type;
        this.immunityTicks = immunityTicks;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        // Only VIAL gets the different action, which matches its drink-and-return-a-bottle
        // behaviour; BOTTLE and PILL share the other one.
        return type == Type.VIAL ? class_1839.field_8946 : class_1839.field_8950;
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // The parent's result is computed first and is what every path returns, including the
        // early return after waking.
        class_1799 result = super.method_7861(stack, world, user);

        // When world.field_9236 is true or the user is not a class_3222, nothing below runs and
        // only the parent's result comes back.
        if (!world.field_9236 && user instanceof class_3222 player) {
            if (ModDimensions.isDreamDimension(world)) {
                // BOTTLE and VIAL always wake the player. PILL wakes only when the random float is
                // below 0.6: a roll of 0.42 wakes, while 0.75 falls through to the message below.
                if (type == Type.BOTTLE || type == Type.VIAL || world.field_9229.method_43057() < 0.6f) {
                    ModDimensions.awakenPlayer(player,
                            "The sedative suppressed the neural storm. The nightmare collapsed, and you woke up safely!",
                            "Успокоительное подавило перевозбуждение мозга. Кошмар рассеялся, и вы благополучно проснулись!");
                    // Returning here skips immunity, the effect removal and the per-type effects,
                    // so a successful wake-up grants none of them.
                    return result;
                }
                // Reached only by a PILL whose roll failed; the player stays in the dream but
                // still gets the immunity and pill effects below.
                player.method_7353(ModLanguageManager.text(
                        "The pill dampened the nightmare's grip, but you need a stronger dose or a ritual to wake up completely...",
                        "Капсула ослабила хватку кошмара, но для полного пробуждения нужна доза сильнее или ритуал..."
                ).method_27692(class_124.field_1054), true);
            }

            // SedativeEffectManager keeps the larger of the old and new counts rather than adding
            // them. With 2000 ticks left, a 3600-tick grant leaves 3600, not 5600, and a shorter
            // grant changes nothing.
            SedativeEffectManager.grantImmunity(player, immunityTicks);

            // Cure harmful status effects universally
            player.method_6016(class_1294.field_38092);
            player.method_6016(class_1294.field_5919);
            player.method_6016(class_1294.field_5909);

            if (type == Type.BOTTLE) {
                // Regeneration II for 6 seconds and Saturation for 3 seconds
                player.method_6092(new class_1293(class_1294.field_5924, 120, 1));
                player.method_6092(new class_1293(class_1294.field_5922, 60, 0));

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_26980, class_3419.field_15248, 1.2f, 1.6f);
                // The durations in this text are fixed strings; the real immunity comes from
                // immunityTicks, so the two only agree if they are kept in step by hand.
                player.method_7353(ModLanguageManager.text(
                        "Your mind calms down. Sleep paralysis and nightmares cannot reach you for 10 minutes.",
                        "Разум успокоился. Кошмары и сонный паралич больше не потревожат вас в течение 10 минут."
                ).method_27695(class_124.field_1075, class_124.field_1056), true);
            } else if (type == Type.PILL) {
                // Regeneration for 3 seconds
                player.method_6092(new class_1293(class_1294.field_5924, 60, 0));

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_20614, class_3419.field_15248, 1.0f, 1.3f);
                player.method_7353(ModLanguageManager.text(
                        "You took a sedative pill. Protected from nightmares for 3 minutes.",
                        "Вы приняли успокоительную капсулу. Защита от кошмаров на 3 минуты."
                ).method_27695(class_124.field_1075, class_124.field_1056), true);
            } else if (type == Type.VIAL) {
                // Night Vision for 2 minutes (2400 ticks) and Regeneration II for 8 seconds
                player.method_6092(new class_1293(class_1294.field_5925, 2400, 0));
                player.method_6092(new class_1293(class_1294.field_5924, 160, 1));

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_20615, class_3419.field_15248, 1.0f, 1.1f);
                player.method_7353(ModLanguageManager.text(
                        "You drank soothing drops. Deep tranquility shields your dreams.",
                        "Вы выпили успокоительные капли. Глубокое умиротворение защищает ваши сны."
                ).method_27695(class_124.field_1075, class_124.field_1056), true);

                // The bottle is added to the inventory only when method_31549().field_7477 is
                // false; the stack this method returns is still the parent's result.
                if (!player.method_31549().field_7477) {
                    player.method_31548().method_7398(new class_1799(class_1802.field_8469));
                }
            }
        }

        return result;
    }
}
