/*
 * Makes a door that moves a server player through ModDimensions.teleportThroughDoor when they
 * either use it or walk into it. Both entry points call triggerTeleport, which applies darkness
 * and blindness, plays a sound at the door and then teleports. The empty collision shape lets a
 * player step into the block, so the contact path can fire.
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

public class BlackDoorBlock extends class_2323 {
    public BlackDoorBlock(class_4970.class_2251 settings, class_8177 blockSetType) {
        super(settings, blockSetType);
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Collision box should always be empty so player can walk straight into the door
        return class_259.method_1073();
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Only the server side with a server player teleports; the client falls through to SUCCESS
        // without one.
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

    /**
     * Durations are in ticks: 60 is 3 seconds and 40 is 2. Amplifier 0 is level I, and the two
     * false flags make each effect non-ambient and without particles. The sound plays before the
     * teleport, at the door's position in the world being left.
     */
    private void triggerTeleport(class_3222 player, class_1937 world, class_2338 pos) {
        // Apply darkness for 3 seconds and blindness for 2 seconds
        player.method_6092(new class_1293(class_1294.field_38092, 60, 0, false, false));
        player.method_6092(new class_1293(class_1294.field_5919, 40, 0, false, false));

        // Play a low-pitched sound
        world.method_8396(null, pos, class_3417.field_14716, class_3419.field_15245, 0.9f, 0.6f);

        // Teleport player
        ModDimensions.teleportThroughDoor(player);
    }
}
