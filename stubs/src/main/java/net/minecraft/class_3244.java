// Host stand-in: the server side of a player's connection; packets sent are handed to the player's record.
package net.minecraft;

public class class_3244 {
    private final class_3222 player;

    public class_3244(class_3222 player) {
        this.player = player;
    }

    public void method_14364(class_2596 packet) {
        packet.deliver(player);
    }
}
