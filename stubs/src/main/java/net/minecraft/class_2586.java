// Host stand-in: a block entity (none of the stand-in's blocks has one).
package net.minecraft;

public class class_2586 {
}
