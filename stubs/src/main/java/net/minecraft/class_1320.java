// Host stand-in: an entity attribute with its default value.
package net.minecraft;

public record class_1320(String name, double defaultValue) {
}
