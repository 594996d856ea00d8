// Host stand-in: a door block with its four properties.
package net.minecraft;

import java.util.Map;

public class class_2323 extends class_2248 {
    public static final class_2769<class_2350> field_10938 = new class_2769<>("facing");
    public static final class_2769<Boolean> field_10945 = new class_2769<>("open");
    public static final class_2769<class_2750> field_10941 = new class_2769<>("hinge");
    public static final class_2769<class_2756> field_10946 = new class_2769<>("half");

    private final class_8177 blockSetType;

    public class_2323(class_4970.class_2251 settings, class_8177 blockSetType) {
        super(settings);
        this.blockSetType = blockSetType;
    }

    public class_8177 blockSetType() {
        return blockSetType;
    }

    @Override
    protected Map<class_2769<?>, Object> defaultProperties() {
        // Has no powered property, where the real door's default state also sets powered to false.
        Map<class_2769<?>, Object> map = super.defaultProperties();
        map.put(field_10938, class_2350.field_11043);
        map.put(field_10945, false);
        map.put(field_10941, class_2750.field_12588);
        map.put(field_10946, class_2756.field_12607);
        return map;
    }
}
