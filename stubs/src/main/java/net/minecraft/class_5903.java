// Host stand-in: the subtitle packet.
package net.minecraft;

public record class_5903(class_2561 text) implements class_2596 {
    @Override
    public void deliver(class_3222 player) {
        player.received.add(new class_3222.Received("subtitle", text));
    }
}
