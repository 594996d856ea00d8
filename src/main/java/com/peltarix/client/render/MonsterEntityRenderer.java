/*
 * Draws each monster as one flat textured quad after the parent render call, with the texture
 * chosen by monster id. The matrix stack is pushed, then scaled by a per-id factor. It is turned
 * by the camera yaw and shifted by a hover or walking bob, and the four vertices are emitted in
 * that space before the pop. Rainbow monsters tint the quad with a hue that cycles every 80 ticks;
 * the rest use white.
 */
package com.peltarix.client.render;

import com.peltarix.PeltaRix;
import com.peltarix.entity.BaseMonsterEntity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class MonsterEntityRenderer extends class_897<BaseMonsterEntity> {
    /**
     * Caches one identifier per monster id so later frames reuse it instead of rebuilding the
     * path; entries are never removed.
     */
    private static final Map<Integer, class_2960> TEXTURES = new HashMap<>();

    public MonsterEntityRenderer(class_5617.class_5618 context) {
        super(context);
        this.field_4673 = 0.5f;
    }

    @Override
    public class_2960 method_3931(BaseMonsterEntity entity) {
        return getMonsterTexture(entity.getMonsterId());
    }

    public static class_2960 getMonsterTexture(int id) {
        // For id 3 the path becomes textures/entity/monsters/monster_3.png in the mod namespace;
        // any int, even a negative one, gets its own entry.
        return TEXTURES.computeIfAbsent(id, monsterId -> PeltaRix.id("textures/entity/monsters/monster_" + monsterId + ".png"));
    }

    @Override
    public void method_3936(BaseMonsterEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        // Every transform below must stay between this push and the pop at the end, or it would
        // carry over into whatever renders next.
        matrices.method_22903();

        // Scale based on monster type
        float scale = 1.8f; // Default scale
        // Ids without a case keep 1.8. Because the quad is 1.4 wide and 2 tall, id 6 at 3.8 ends
        // up 5.32 by 7.6 units, and id 2 at 0.7 ends up 0.98 by 1.4.
        switch (entity.getMonsterId()) {
            case 2: scale = 0.7f; break;
            case 5: scale = 1.3f; break;
            case 6: scale = 3.8f; break;
            case 10: scale = 2.2f; break;
        }
        matrices.method_22905(scale, scale, scale);

        // Orient to camera
        float yawY = this.field_4676.field_4686 != null ? this.field_4676.field_4686.method_19330() : yaw;
        // The yaw argument is used only when the camera field is null; the quad is turned by 180
        // minus that yaw so it follows the camera heading.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0f - yawY));

        // Custom breathing/idle animations
        float time = entity.field_6012 + tickDelta;
        // time is age in ticks plus the partial tick, which keeps the sine motions smooth between
        // ticks.
        if (entity.getMonsterId() == 10) {
            // Smooth vertical hovering for monster 10
            float hover = (float) Math.sin(time * 0.09f) * 0.18f;
            // Amplitude 0.18 with a period of about 70 ticks (2π / 0.09).
            matrices.method_46416(0.0f, hover, 0.0f);
        } else {
            // Bobbing effect based on movement
            float walkSpeed = Math.min(entity.field_42108.method_48570(tickDelta), 1.0f);
            float walkPos = entity.field_42108.method_48572(tickDelta);
            
            float bodyBob = Math.abs((float) Math.sin(walkPos * 0.5f)) * 0.08f * walkSpeed;
            matrices.method_46416(0.0f, bodyBob, 0.0f);
            
            // Subtle idle bobbing
            float idleBob = (float) Math.sin(time * 0.05f) * 0.02f;
            // Stacks on top of the walk bob: ±0.02 with a period of about 126 ticks (2π / 0.05).
            matrices.method_46416(0.0f, idleBob, 0.0f);
        }

        float height = 2.0f;
        float standingWidth = 1.4f;

        // Half the width, so the quad is centred at x = 0 from -0.7 to 0.7 and runs from the feet
        // at y = 0 up to y = 2, before the scale applies.
        float radius = standingWidth / 2.0f;
        class_4587.class_4665 entry = matrices.method_23760();
        Matrix4f matrix4f = entry.method_23761();
        // The four vertices go top-left, bottom-left, bottom-right, top-right with UVs (0,0),
        // (0,1), (1,1), (1,0), so the texture's top row sits at the top of the quad; all four
        // share one normal.
        Matrix3f matrix3f = entry.method_23762();

        class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23578(this.method_3931(entity)));

        // The second argument is true while entity.field_6235 is above zero, which changes the
        // overlay for those ticks.
        int overlay = class_4608.method_23625(
                class_4608.method_23210(0.0f),
                class_4608.method_23212(entity.field_6235 > 0)
        );

        int r = 255, g = 255, b = 255;
        if (entity.isRainbow()) {
            // Example: at age 100 with tickDelta 0.5, (100 % 80 + 0.5) / 80 gives 0.256; the hue
            // wraps back to 0 every 80 ticks.
            float hue = ((entity.field_6012 % 80) + tickDelta) / 80.0f;
            int color = java.awt.Color.HSBtoRGB(hue, 0.65f, 1.0f);
            // HSBtoRGB packs alpha in the top byte, so the shifts by 16 and 8 with the 0xFF mask
            // pull out red, green and blue as values from 0 to 255.
            r = (color >> 16) & 0xFF;
            g = (color >> 8) & 0xFF;
            b = color & 0xFF;
        }

        // Vertex 1: Top Left
        vertexConsumer.method_22918(matrix4f, -radius, height, 0.0f).method_1336(r, g, b, 255).method_22913(0.0f, 0.0f).method_22922(overlay).method_22916(light).method_23763(matrix3f, 0.0f, 0.0f, 1.0f).method_1344();
        // Vertex 2: Bottom Left
        vertexConsumer.method_22918(matrix4f, -radius, 0.0f, 0.0f).method_1336(r, g, b, 255).method_22913(0.0f, 1.0f).method_22922(overlay).method_22916(light).method_23763(matrix3f, 0.0f, 0.0f, 1.0f).method_1344();
        // Vertex 3: Bottom Right
        vertexConsumer.method_22918(matrix4f, radius, 0.0f, 0.0f).method_1336(r, g, b, 255).method_22913(1.0f, 1.0f).method_22922(overlay).method_22916(light).method_23763(matrix3f, 0.0f, 0.0f, 1.0f).method_1344();
        // Vertex 4: Top Right
        vertexConsumer.method_22918(matrix4f, radius, height, 0.0f).method_1336(r, g, b, 255).method_22913(1.0f, 0.0f).method_22922(overlay).method_22916(light).method_23763(matrix3f, 0.0f, 0.0f, 1.0f).method_1344();

        matrices.method_22909();
    }
}
