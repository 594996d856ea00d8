// Host stand-in: the spawn group of an entity type.
package net.minecraft;

public enum class_1311 {
    field_6302
}
