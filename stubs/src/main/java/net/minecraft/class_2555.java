// Host stand-in: a wall torch block type (the mod tells ritual flames by it).
package net.minecraft;

public class class_2555 extends class_2248 {
    public class_2555(class_4970.class_2251 settings) {
        super(settings);
    }
}
