// Host stand-in: the status effects the mod applies.
package net.minecraft;

/**
 * Vanilla registers many more effects; these seven are unregistered named records.
 */
public class class_1294 {
    public static final class_1291 field_5909 = new class_1291("slowness");
    public static final class_1291 field_5916 = new class_1291("nausea");
    public static final class_1291 field_5919 = new class_1291("blindness");
    public static final class_1291 field_5922 = new class_1291("saturation");
    public static final class_1291 field_5924 = new class_1291("regeneration");
    public static final class_1291 field_5925 = new class_1291("night_vision");
    public static final class_1291 field_38092 = new class_1291("darkness");
}
