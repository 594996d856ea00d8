// Host stand-in: the render system's blend switches (the state is kept, nothing is drawn).
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static boolean blend;

    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void defaultBlendFunc() { }

    public static boolean blending() { return blend; }
}
