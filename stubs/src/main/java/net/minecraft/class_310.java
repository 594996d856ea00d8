// Host stand-in: the game client. A client tick copies the server player into the client player
// and ticks it, runs queued tasks, then fires END_CLIENT_TICK. A frame updates the camera, draws
// each entity near the player through the renderer registered for its type into recording vertex
// consumers, then calls the HUD callbacks with a recording draw context.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_310 {
    private static class_310 instance;

    public class_437 field_1755;
    public final class_746 field_1724;
    private final class_3222 serverPlayer;
    private final class_634 networkHandler = new class_634();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final class_4184 camera = new class_4184();
    private final class_898 dispatcher = new class_898(camera);
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();

    /** One drawn vertex: position after the matrices, colour, uv and the texture drawn with. */
    public record Vertex(Vector3f pos, int r, int g, int b, int a, float u, float v, class_2960 texture) {
    }

    /** What a frame drew: the camera's rotation, the entity vertices per entity, and the HUD draws. */
    public record Frame(float cameraYaw, float cameraPitch, Map<class_1297, List<Vertex>> entities, List<String> hud) {
    }

    public class_310(class_3222 serverPlayer) {
        this.serverPlayer = serverPlayer;
        this.field_1724 = new class_746(new class_638(serverPlayer::method_37908));
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_3222 serverPlayer() {
        return serverPlayer;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
    }

    /**
     * Always queued until the next tick here; Minecraft runs the task at once when called on its
     * own thread with nothing queued.
     */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        field_1724.copyFrom(serverPlayer);
        field_1724.method_5773();
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Frame render(float tickDelta) {
        camera.method_19321(field_1724.method_37908(), field_1724, false, false, tickDelta);
        Map<class_1297, List<Vertex>> drawn = new java.util.LinkedHashMap<>();
        for (class_1297 entity : serverPlayer.method_37908().entities()) {
            // Only entities within 64 blocks are drawn, with no frustum culling; Minecraft uses
            // each entity's own render distance and the view frustum.
            if (entity.method_31481() || entity == serverPlayer || entity.method_5858(serverPlayer) > 64 * 64) {
                continue;
            }
            // Renderers are built on the first draw of each type; Minecraft builds them all when
            // resources reload.
            class_897 renderer = renderers.computeIfAbsent(entity.method_5864(), type -> {
                class_5617<?> factory = EntityRendererRegistry.factories().get(type);
                return factory == null ? null : factory.create(new class_5617.class_5618(dispatcher));
            });
            if (renderer != null) {
                List<Vertex> vertices = new ArrayList<>();
                class_4587 matrices = new class_4587();
                renderer.method_3936(entity, entity.method_36454(), tickDelta, matrices, layer -> new Recorder(layer, vertices), 0xF000F0);
                if (matrices.depth() != 1) {
                    throw new IllegalStateException("Matrix stack left unbalanced by " + renderer);
                }
                drawn.put(entity, vertices);
            }
        }
        class_332 context = new class_332(320, 240);
        HudRenderCallback.EVENT.invoker().onHudRender(context, tickDelta);
        return new Frame(camera.method_19330(), camera.method_19329(), drawn, context.draws);
    }

    /** Records the vertices given to it; the texture must exist. */
    private static final class Recorder implements class_4588 {
        private final class_2960 texture;
        private final List<Vertex> out;
        private Vector3f pos;
        private int r, g, b, a;
        private float u, v;

        Recorder(class_1921 layer, List<Vertex> out) {
            // Throws for a missing texture; Minecraft draws its missing-texture pattern instead.
            class_1921.requireTexture(layer.texture());
            this.texture = layer.texture();
            this.out = out;
        }

        @Override
        public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
            pos = matrix.transformPosition(new Vector3f(x, y, z));
            return this;
        }

        @Override
        public class_4588 method_1336(int red, int green, int blue, int alpha) {
            r = red;
            g = green;
            b = blue;
            a = alpha;
            return this;
        }

        @Override
        public class_4588 method_22913(float u, float v) {
            this.u = u;
            this.v = v;
            return this;
        }

        /**
         * Overlay, light and normal are discarded, so a recorded vertex keeps only position,
         * colour and uv.
         */
        @Override
        public class_4588 method_22922(int overlay) {
            return this;
        }

        @Override
        public class_4588 method_22916(int light) {
            return this;
        }

        @Override
        public class_4588 method_23763(Matrix3f matrix, float x, float y, float z) {
            return this;
        }

        @Override
        public void method_1344() {
            out.add(new Vertex(pos, r, g, b, a, u, v, texture));
        }
    }
}
