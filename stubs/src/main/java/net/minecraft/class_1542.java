// Host stand-in: a dropped item stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.field_6052, world);
        this.stack = stack;
        // This sets no random starting velocity, unlike Minecraft's item entity constructor.
        method_5814(x, y, z);
    }

    public class_1799 method_6983() {
        return stack;
    }

    @Override
    protected void method_5693() {
    }

    @Override
    public String toString() {
        return "item " + stack + String.format(java.util.Locale.ROOT, " at %.2f %.2f %.2f", method_23317(), method_23318(), method_23321());
    }
}
