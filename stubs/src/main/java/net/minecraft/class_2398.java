// Host stand-in: the particle types the mod spawns (named by their field; nothing is drawn).
package net.minecraft;

/**
 * Each constant is a bare named record, not a registered particle type as in Minecraft.
 */
public class class_2398 {
    public static final class_2394 field_11201 = new class_2394("field_11201");
    public static final class_2394 field_11207 = new class_2394("field_11207");
    public static final class_2394 field_11211 = new class_2394("field_11211");
    public static final class_2394 field_11214 = new class_2394("field_11214");
    public static final class_2394 field_11215 = new class_2394("field_11215");
    public static final class_2394 field_11220 = new class_2394("field_11220");
    public static final class_2394 field_11251 = new class_2394("field_11251");
    public static final class_2394 field_17909 = new class_2394("field_17909");
    public static final class_2394 field_22246 = new class_2394("field_22246");
    public static final class_2394 field_38002 = new class_2394("field_38002");
}
