// Host stand-in: a world. Blocks are the generator's layers unless set; entities are kept in a list.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1922 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, new class_2960("overworld"));

    public final boolean field_9236;
    public final class_5819 field_9229;
    private final class_5321<class_1937> key;
    private final int minY;
    private final List<class_2680> layers;
    private final Map<Long, class_2680> blocks = new HashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();

    protected class_1937(class_5321<class_1937> key, boolean isClient, long seed, int minY, List<class_2680> layers) {
        this.key = key;
        this.field_9236 = isClient;
        this.field_9229 = new class_5819(seed);
        this.minY = minY;
        this.layers = layers;
    }

    public boolean method_8608() {
        return field_9236;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 set = blocks.get(pos.asLong());
        if (set != null) {
            return set;
        }
        int layer = pos.method_10264() - minY;
        // Outside the generated layers this gives plain air, where the real world gives void air
        // outside its height limit.
        return layer >= 0 && layer < layers.size() ? layers.get(layer) : class_2246.field_10124.method_9564();
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // Ignores the flags, sends no block updates and always returns true, where the real world
        // returns false outside its height limit or when the block is unchanged.
        blocks.put(pos.asLong(), state);
        return true;
    }

    public boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_26215();
    }

    /** True where the block has a collision shape. */
    public boolean isSolid(class_2338 pos) {
        class_2680 state = method_8320(pos);
        return !state.method_26204().method_9549(state, this, pos, class_3726.method_16194()).method_1110();
    }

    /** The stand-in's worlds hold no fluid blocks. */
    public boolean isFluid(class_2338 pos) {
        return false;
    }

    /** No solid block on the straight line between the two points (checked every quarter block). */
    public boolean hasLineOfSight(class_243 from, class_243 to) {
        class_243 delta = to.method_1020(from);
        int steps = (int) Math.ceil(delta.method_1033() * 4);
        for (int i = 1; i < steps; i++) {
            class_243 p = from.method_1019(delta.method_1021((double) i / steps));
            if (isSolid(class_2338.ofFloored(p.field_1352, p.field_1351, p.field_1350))) {
                return false;
            }
        }
        return true;
    }

    public class_2338 method_43126() {
        // Fixed at 0 64 0 here, where the real world reads its spawn point from its properties.
        return new class_2338(0, 64, 0);
    }

    /** A sound played in this world. The stand-in plays no audio: it keeps the sounds for the console and tests. */
    public record Sound(class_3414 sound, double x, double y, double z) {
        @Override
        public String toString() {
            return String.format(java.util.Locale.ROOT, "%s at %.2f %.2f %.2f", sound.id().method_12832(), x, y, z);
        }
    }

    public final List<Sound> sounds = new ArrayList<>();

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new Sound(sound, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5));
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new Sound(sound, x, y, z));
    }

    public boolean method_8649(class_1297 entity) {
        entity.setWorld(this);
        entities.add(entity);
        return true;
    }

    public List<class_1297> entities() {
        return entities;
    }

    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        return entities.stream()
                .filter(e -> e instanceof class_1657 p && !p.method_31481() && !p.method_29504())
                .filter(e -> maxDistance < 0 || e.method_5858(entity) < maxDistance * maxDistance)
                .min(Comparator.comparingDouble(e -> e.method_5858(entity)))
                .map(e -> (class_1657) e)
                .orElse(null);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) {
            if (type.isInstance(e) && !e.method_31481() && e.method_5829().intersects(box) && predicate.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }
}
