/*
 * Makes the bright counterpart to the black door. Using it or walking into it calls
 * triggerTeleport, which grants night vision, a short blindness and two sounds, then hands the
 * player to ModDimensions.teleportThroughDoor. The empty collision shape lets a player step into
 * the block, so the contact path can fire.
 */
package com.peltarix.block;

import com.peltarix.world.ModDimensions;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_8177;

public class WhiteDoorBlock extends class_2323 {
    public WhiteDoorBlock(class_4970.class_2251 settings, class_8177 blockSetType) {
        super(settings, blockSetType);
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Collision box should always be empty so player can walk straight into the door
        return class_259.method_1073();
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Teleports only on the server and only for server players; on the client the call still
        // reports SUCCESS with no teleport.
        if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
            triggerTeleport(serverPlayer, world, pos);
            return class_1269.field_5812; // SUCCESS
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        if (!world.field_9236 && entity instanceof class_3222 player) {
            triggerTeleport(player, world, pos);
        }
    }

    private void triggerTeleport(class_3222 player, class_1937 world, class_2338 pos) {
        // Apply night vision for 4 seconds and blindness for 1 second
        player.method_6092(new class_1293(class_1294.field_5925, 80, 0, false, false));
        // Night vision lasts 80 ticks (4 s) and outlasts the 20-tick (1 s) blindness, so sight
        // comes back while night vision is still active.
        player.method_6092(new class_1293(class_1294.field_5919, 20, 0, false, false));

        // Play two sounds
        world.method_8396(null, pos, class_3417.field_26980, class_3419.field_15245, 1.2f, 1.0f);
        // Both sounds play at the door's position in the world being left, before the teleport;
        // this second one reuses the black door's sound at pitch 1.2 instead of 0.6.
        world.method_8396(null, pos, class_3417.field_14716, class_3419.field_15245, 0.8f, 1.2f);

        // Teleport player
        ModDimensions.teleportThroughDoor(player);
    }
}
