// Host stand-in: a default attribute set and its builder, kept per entity type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5132 {
    private static final Map<class_1299<?>, class_5132> BY_TYPE = new HashMap<>();
    private static final class_5132 PLAIN = method_26827().method_26866();

    private final Map<class_1320, Double> values;

    private class_5132(Map<class_1320, Double> values) {
        this.values = values;
    }

    public static class_5133 method_26827() {
        return new class_5133().method_26868(class_5134.field_23716, 20.0).method_26868(class_5134.field_23719, 0.1);
    }

    public static void register(class_1299<?> type, class_5132 attributes) {
        BY_TYPE.put(type, attributes);
    }

    public static class_5132 forType(class_1299<?> type) {
        return BY_TYPE.getOrDefault(type, PLAIN);
    }

    public double value(class_1320 attribute) {
        // An attribute missing from the set gives its default here. Minecraft throws instead.
        return values.getOrDefault(attribute, attribute.defaultValue());
    }

    public static class class_5133 {
        private final Map<class_1320, Double> values = new HashMap<>();

        public class_5133 method_26868(class_1320 attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public class_5132 method_26866() {
            return new class_5132(new HashMap<>(values));
        }
    }
}
