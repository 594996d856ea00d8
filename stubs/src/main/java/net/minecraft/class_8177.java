// Host stand-in: a door's block set type.
package net.minecraft;

public record class_8177(String name) {
    public static final class_8177 field_42823 = new class_8177("iron");
}
