// Host stand-in: the HUD draw context; each draw is recorded as a line.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final int width;
    private final int height;
    public final List<String> draws = new ArrayList<>();

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() { return width; }
    public int method_51443() { return height; }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        draws.add(String.format("fill %d,%d..%d,%d colour %08X%s", x1, y1, x2, y2, color, RenderSystem.blending() ? " blended" : ""));
    }

    public void method_25291(class_2960 texture, int x, int y, int z, float u, float v, int w, int h, int textureWidth, int textureHeight) {
        // Throws for an unknown texture; Minecraft draws its missing-texture pattern instead.
        class_1921.requireTexture(texture);
        draws.add(String.format("texture %s at %d,%d size %dx%d%s", texture, x, y, w, h, RenderSystem.blending() ? " blended" : ""));
    }
}
