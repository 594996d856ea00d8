// Host stand-in: a particle effect.
package net.minecraft;

public record class_2394(String name) {
}
