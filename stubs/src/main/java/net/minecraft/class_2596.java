// Host stand-in: a packet to a player.
package net.minecraft;

public interface class_2596 {
    void deliver(class_3222 player);
}
