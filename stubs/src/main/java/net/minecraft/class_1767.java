// Host stand-in: the dye colours the mod picks from.
package net.minecraft;

public enum class_1767 {
    field_7954, field_7951, field_7961, field_7947, field_7958, field_7955
}
