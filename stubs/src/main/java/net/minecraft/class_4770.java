// Host stand-in: a fire block type (the mod tells ritual flames by it).
package net.minecraft;

public class class_4770 extends class_2248 {
    public class_4770(class_4970.class_2251 settings) {
        super(settings);
    }
}
