// Host stand-in: a tracked data type.
package net.minecraft;

public record class_2941<T>(String name) {
}
