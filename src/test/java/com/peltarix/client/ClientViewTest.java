/*
 * Checks what the host's render() draws for the client: the screamer HUD overlay, each monster as
 * one textured quad, and the camera and screen rules while the player is paralysed in bed.
 * paralysedInBed builds the bed scene, and look turns the player, ticks once and reads the
 * rendered camera angles.
 */
package com.peltarix.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltarix.entity.BaseMonsterEntity;
import com.peltarix.item.ModItems;

import host.Host;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_2244;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_433;

import org.junit.jupiter.api.Test;

/** J11 the screamer and J20 the client view, as `render` shows them. */
class ClientViewTest {

    /**
     * Places a red bed at (1, 64, 0) with property field_11177 set to the given direction, runs
     * /land paralysis, then ticks 10 times before returning.
     */
    static Host paralysedInBed(class_2350 facing) {
        Host h = Host.start();
        h.setBlock(new class_2338(1, 64, 0), Host.block("minecraft:red_bed").method_9564().method_11657(class_2244.field_11177, facing));
        h.command("/land paralysis");
        h.tick(10);
        return h;
    }

    @Test
    void screamerCommandShowsTheFace() {
        Host h = Host.start();
        h.command("/land screamer");
        // The overlay is still drawn after 7 ticks and gone after the 8th.
        h.tick(7);
        assertEquals(List.of("fill 0,0..320,240 colour 77AA0000 blended",
                "texture the-land:textures/gui/screamer_face.png at 0,0 size 320x240 blended"), h.render().hud());
        h.tick(1);
        assertTrue(h.render().hud().isEmpty());
    }

    @Test
    void monstersDrawnAsScaledQuads() {
        Host h = Host.start();
        for (int id = 1; id <= 10; id++) {
            h.command("/land spawn " + id);
        }
        h.command("/land mood angry");
        h.hold(new class_1799(ModItems.RAINBOW_SWORD));
        // Attacking entity 0 with the sword purifies it, so exactly one quad below is rainbow.
        h.attack(h.entities().get(0));
        h.tick(1);

        Map<Integer, Float> scales = Map.of(2, 0.7f, 5, 1.3f, 6, 3.8f, 10, 2.2f);
        int rainbow = 0;
        class_310.Frame frame = h.render();
        assertEquals(10, frame.entities().size());
        for (var drawn : frame.entities().entrySet()) {
            BaseMonsterEntity monster = (BaseMonsterEntity) drawn.getKey();
            List<class_310.Vertex> quad = drawn.getValue();
            assertEquals(4, quad.size());
            class_310.Vertex corner = quad.get(0);
            assertEquals("the-land:textures/entity/monsters/monster_" + monster.getMonsterId() + ".png", corner.texture().toString());
            // Half-width is 0.7 times the monster's scale, with 1.8 for ids not in the map:
            // monster 6 gives 2.66 and monster 1 gives 1.26.
            assertEquals(0.7f * scales.getOrDefault(monster.getMonsterId(), 1.8f), Math.abs(corner.pos().x), 1e-4);
            // The AND of r, g and b equals 255 only when all three channels are 255, meaning
            // untinted white, which is expected exactly for monsters that aren't rainbow.
            assertEquals(!monster.isRainbow(), (corner.r() & corner.g() & corner.b()) == 255);
            rainbow += monster.isRainbow() ? 1 : 0;
        }
        assertEquals(1, rainbow);
    }

    @Test
    void cameraBoundsWhileParalysedInBed() {
        Host h = Host.start();
        look(h, 170, 80, 170, 80);

        h = paralysedInBed(class_2350.field_11034);
        // Facing field_11034 in bed, these cases stay within yaw 50 to 130 and pitch -25 to 25:
        // yaw 170 becomes 130, 0 becomes 50, and 100, 10 passes through.
        look(h, 170, 80, 130, 25);
        look(h, 0, -80, 50, -25);
        look(h, 100, 10, 100, 10);
        // 10 ticks in the helper, 3 in the looks and 367 here make 380, after which the camera
        // follows the look again.
        h.tick(367);
        look(h, 170, 80, 170, 80);
    }

    static void look(Host h, float yaw, float pitch, float cameraYaw, float cameraPitch) {
        h.turn(yaw, pitch);
        // One tick, so the turn reaches the next rendered frame.
        h.tick(1);
        class_310.Frame frame = h.render();
        assertEquals(cameraYaw, frame.cameraYaw());
        assertEquals(cameraPitch, frame.cameraPitch());
    }

    @Test
    void onlyTheGameMenuOpensDuringParalysis() {
        Host h = paralysedInBed(class_2350.field_11043);
        h.openScreen("options");
        assertNull(h.client.field_1755);
        h.openScreen("menu");
        assertTrue(h.client.field_1755 instanceof class_433);
        // With the menu open, asking for options keeps the menu.
        h.openScreen("options");
        assertTrue(h.client.field_1755 instanceof class_433);
        h.openScreen("none");
        assertNull(h.client.field_1755);

        // 370 more ticks, 380 in all, end the paralysis, and options then opens normally.
        h.tick(370);
        h.openScreen("options");
        assertEquals("options", String.valueOf(h.client.field_1755));
        h.openScreen("none");
    }
}
