// Host stand-in: the title fade times packet.
package net.minecraft;

public record class_5905(int fadeIn, int stay, int fadeOut) implements class_2596 {
    @Override
    public void deliver(class_3222 player) {
        player.received.add(new class_3222.Received("title times", class_2561.method_43470(fadeIn + "/" + stay + "/" + fadeOut)));
    }
}
