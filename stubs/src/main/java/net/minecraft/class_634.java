// Host stand-in: the client side of the connection.
package net.minecraft;

public class class_634 {
}
