// Host stand-in: the client's player; the client copies the server player's state into it each tick.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_638 world) {
        super(class_1299.field_6097, world);
    }

    public void copyFrom(class_3222 player) {
        method_5808(player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
        class_2338 bed = player.method_18398().orElse(null);
        if (bed == null) {
            clearSleepingPosition();
        } else if (!method_18398().equals(player.method_18398())) {
            method_18403(bed);
        }
    }
}
