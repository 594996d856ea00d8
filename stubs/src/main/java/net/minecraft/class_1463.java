// Host stand-in: a rabbit (a plain mob).
package net.minecraft;

public class class_1463 extends class_1314 {
    public class_1463(class_1299<? extends class_1463> type, class_1937 world) {
        super(type, world);
    }
}
