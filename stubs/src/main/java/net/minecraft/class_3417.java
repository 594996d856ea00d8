// Host stand-in: the sound events the mod plays (named by their field; the stand-in plays no audio).
package net.minecraft;

/**
 * Each id is built from the field name rather than Minecraft's own sound id, and none of these
 * events is registered.
 */
public class class_3417 {
    public static final class_3414 field_14541 = new class_3414(new class_2960("sound/field_14541"));
    public static final class_6880<class_3414> field_14564 = new class_6880<>(new class_3414(new class_2960("sound/field_14564")));
    public static final class_3414 field_14627 = new class_3414(new class_2960("sound/field_14627"));
    public static final class_3414 field_14703 = new class_3414(new class_2960("sound/field_14703"));
    public static final class_3414 field_14709 = new class_3414(new class_2960("sound/field_14709"));
    public static final class_3414 field_14713 = new class_3414(new class_2960("sound/field_14713"));
    public static final class_3414 field_14716 = new class_3414(new class_2960("sound/field_14716"));
    public static final class_3414 field_14729 = new class_3414(new class_2960("sound/field_14729"));
    public static final class_3414 field_14813 = new class_3414(new class_2960("sound/field_14813"));
    public static final class_3414 field_14823 = new class_3414(new class_2960("sound/field_14823"));
    public static final class_3414 field_14879 = new class_3414(new class_2960("sound/field_14879"));
    public static final class_3414 field_14931 = new class_3414(new class_2960("sound/field_14931"));
    public static final class_3414 field_15053 = new class_3414(new class_2960("sound/field_15053"));
    public static final class_3414 field_15095 = new class_3414(new class_2960("sound/field_15095"));
    public static final class_3414 field_15102 = new class_3414(new class_2960("sound/field_15102"));
    public static final class_3414 field_15195 = new class_3414(new class_2960("sound/field_15195"));
    public static final class_6880<class_3414> field_15204 = new class_6880<>(new class_3414(new class_2960("sound/field_15204")));
    public static final class_3414 field_15233 = new class_3414(new class_2960("sound/field_15233"));
    public static final class_3414 field_15238 = new class_3414(new class_2960("sound/field_15238"));
    public static final class_3414 field_19344 = new class_3414(new class_2960("sound/field_19344"));
    public static final class_3414 field_20614 = new class_3414(new class_2960("sound/field_20614"));
    public static final class_3414 field_20615 = new class_3414(new class_2960("sound/field_20615"));
    public static final class_3414 field_21070 = new class_3414(new class_2960("sound/field_21070"));
    public static final class_3414 field_23060 = new class_3414(new class_2960("sound/field_23060"));
    public static final class_3414 field_26980 = new class_3414(new class_2960("sound/field_26980"));
    public static final class_3414 field_38066 = new class_3414(new class_2960("sound/field_38066"));
    public static final class_3414 field_38068 = new class_3414(new class_2960("sound/field_38068"));
    public static final class_3414 field_38075 = new class_3414(new class_2960("sound/field_38075"));
}
