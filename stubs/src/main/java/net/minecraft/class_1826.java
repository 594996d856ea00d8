// Host stand-in: a spawn egg for one entity type (the stand-in has no use of an item on a block, so it only sits in inventories).
package net.minecraft;

public class class_1826 extends class_1792 {
    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(settings);
    }
}
