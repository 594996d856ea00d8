// Host stand-in: the source of a command (for a player's command, that player, with the player's permission level).
package net.minecraft;

import java.util.function.Supplier;

public class class_2168 {
    private final class_3222 player;
    private final int permissionLevel;

    public class_2168(class_3222 player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    public class_3222 method_44023() {
        return player;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        if (player != null) {
            player.received.add(new class_3222.Received("feedback", feedback.get()));
        }
    }

    public void method_9213(class_2561 message) {
        if (player != null) {
            player.received.add(new class_3222.Received("error", message));
        }
    }
}
