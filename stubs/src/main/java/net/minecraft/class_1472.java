// Host stand-in: a sheep (a plain mob).
package net.minecraft;

public class class_1472 extends class_1314 {
    public class_1472(class_1299<? extends class_1472> type, class_1937 world) {
        super(type, world);
    }

    private class_1767 color = class_1767.field_7954;

    public void method_6631(class_1767 color) {
        this.color = color;
    }
}
