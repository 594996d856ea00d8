// Host stand-in: the base of every block, with its settings and the overridable block hooks.
package net.minecraft;

import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    public class_2251 settings() {
        return settings;
    }

    /** Full cube for collidable blocks, empty for the rest (air, settings with no collision). */
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // For collidable blocks Minecraft returns the state's outline shape here, not always a
        // full cube.
        return settings.collidable ? class_259.method_1077() : class_259.method_1073();
    }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
    }

    public static class class_2251 {
        public ToIntFunction<class_2680> luminance = state -> 0;
        public float hardness;
        public float resistance;
        public boolean opaque = true;
        public boolean collidable = true;

        public class_2251() {
        }

        protected class_2251(class_2251 other) {
            this.luminance = other.luminance;
            this.hardness = other.hardness;
            this.resistance = other.resistance;
            this.opaque = other.opaque;
            this.collidable = other.collidable;
        }

        public static class_2251 create(float hardness, boolean collidable) {
            class_2251 s = new class_2251();
            s.hardness = hardness;
            s.resistance = hardness;
            s.collidable = collidable;
            return s;
        }
    }
}
