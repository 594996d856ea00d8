// Host stand-in: a block; its default state carries the properties the block declares.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2248 extends class_4970 implements class_1935 {
    private class_2680 defaultState;
    private class_1792 item;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
    }

    /** Properties of this block type with their default values; subclasses add theirs. */
    protected Map<class_2769<?>, Object> defaultProperties() {
        return new LinkedHashMap<>();
    }

    public class_2680 method_9564() {
        if (defaultState == null) {
            defaultState = new class_2680(this, defaultProperties());
        }
        return defaultState;
    }

    public void setItem(class_1792 item) {
        this.item = item;
    }

    @Override
    public class_1792 method_8389() {
        return item;
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41175.getId(this);
        return id != null ? id.toString() : getClass().getSimpleName();
    }
}
