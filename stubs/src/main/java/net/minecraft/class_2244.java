// Host stand-in: a bed. Using it on the server lies the player down (method_7269).
package net.minecraft;

import java.util.Map;

public class class_2244 extends class_2248 {
    public static final class_2769<class_2742> field_9967 = new class_2769<>("part");
    public static final class_2769<class_2350> field_11177 = new class_2769<>("facing");

    public class_2244(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected Map<class_2769<?>, Object> defaultProperties() {
        Map<class_2769<?>, Object> map = super.defaultProperties();
        map.put(field_11177, class_2350.field_11043);
        map.put(field_9967, class_2742.field_12557);
        return map;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Makes no dimension, occupancy or distance checks, unlike the real bed.
        if (!world.field_9236) {
            player.method_7269(pos);
        }
        return class_1269.field_5812;
    }
}
