// Host stand-in: the result of a use action.
package net.minecraft;

public enum class_1269 {
    field_5812, field_5811
}
