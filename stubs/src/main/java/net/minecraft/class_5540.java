// Host stand-in: a candle block type (the mod tells ritual flames by it).
package net.minecraft;

public class class_5540 extends class_2248 {
    public class_5540(class_4970.class_2251 settings) {
        super(settings);
    }
}
