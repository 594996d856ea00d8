/*
 * Right-click item that acts only on the server for a server player. Inside a dream dimension it
 * consumes one shard and wakes the player with a message. Anywhere else it consumes one shard,
 * grants nightmare immunity through SedativeEffectManager, plays a sound at the player and shows a
 * message in English or Russian.
 */
package com.peltarix.item;

import com.peltarix.config.ModLanguageManager;
import com.peltarix.mechanic.SedativeEffectManager;
import com.peltarix.world.ModDimensions;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class DreamShardItem extends class_1792 {

    public DreamShardItem(class_1793 settings) {
        super(settings);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // On the client, or for any other user type, nothing is consumed and control goes straight
        // to the fallback result at the end.
        if (!world.field_9236 && user instanceof class_3222 player) {

            if (ModDimensions.isDreamDimension(world)) {
                // One shard is used up only while this ability flag of the player is false.
                if (!player.method_31549().field_7477) {
                    stack.method_7934(1);
                }
                ModDimensions.awakenPlayer(player,
                        "You shattered the Dream Shard. The illusion of the nightmare crumbled!",
                        "Вы разбили Осколок Сна. Иллюзия кошмара осыпалась прахом!");
                // Returns early, so waking from the dream never also grants immunity.
                return class_1271.method_22427(stack);
            }

            if (!player.method_31549().field_7477) {
                stack.method_7934(1);
            }

            // 6000 ticks at 20 ticks per second is 300 seconds, the 5 minutes the message
            // promises.
            SedativeEffectManager.grantImmunity(player, 6000);
            
            world.method_43128(
                    null,
                    player.method_23317(),
                    player.method_23318(),
                    player.method_23321(),
                    class_3417.field_26980,
                    class_3419.field_15248,
                    1.3F,
                    1.5F
            );
            player.method_7353(ModLanguageManager.text(
                    "The dream shard dissolves into soothing calm. Protected from nightmares for 5 minutes.",
                    "Осколок сна растворился умиротворением. Защита от кошмаров на 5 минут."
            ).method_27695(class_124.field_1075, class_124.field_1056), true);

            return class_1271.method_22427(stack);
        }
        // Client-side and non-server-player uses return this different result value, with the
        // stack untouched.
        return class_1271.method_22428(stack);
    }
}
