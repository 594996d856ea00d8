// Host stand-in: Fabric API's server-to-client sending. The connection is local: the buffer goes
// to the client receiver registered for the channel, if this player is the client's player.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public final class ServerPlayNetworking {
    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        class_310 client = class_310.method_1551();
        if (client != null && client.serverPlayer() == player) {
            ClientPlayNetworking.receive(client, channel, buf);
        }
    }
}
