// Host stand-in: the entity attributes the mod sets.
package net.minecraft;

public class class_5134 {
    public static final class_1320 field_23716 = new class_1320("generic.max_health", 20.0);
    public static final class_1320 field_23717 = new class_1320("generic.follow_range", 32.0);
    public static final class_1320 field_23719 = new class_1320("generic.movement_speed", 0.7);
    public static final class_1320 field_23720 = new class_1320("generic.knockback_resistance", 0.0);
    public static final class_1320 field_23721 = new class_1320("generic.attack_damage", 2.0);
}
