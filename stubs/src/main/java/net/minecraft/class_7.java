// Host stand-in: the path node types the mod sets penalties for.
package net.minecraft;

public enum class_7 {
    field_7, field_5
}
