// Host stand-in: an entity type (factory, size); the vanilla types the mod spawns.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1472> field_6115 = vanilla("sheep", class_1472::new, 0.9F, 1.3F);
    public static final class_1299<class_1430> field_6085 = vanilla("cow", class_1430::new, 0.9F, 1.4F);
    public static final class_1299<class_1463> field_6140 = vanilla("rabbit", class_1463::new, 0.4F, 0.5F);
    public static final class_1299<class_1542> field_6052 = vanilla("item", null, 0.25F, 0.25F);
    public static final class_1299<class_3222> field_6097 = vanilla("player", null, 0.6F, 1.8F);

    private final class_4049<T> factory;
    private final class_4048 dimensions;

    public class_1299(class_4049<T> factory, class_4048 dimensions) {
        this.factory = factory;
        this.dimensions = dimensions;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String name, class_4049<T> factory, float width, float height) {
        return class_2378.method_10230(class_7923.field_41177, new class_2960(name),
                new class_1299<>(factory, class_4048.method_18385(width, height)));
    }

    /** A new entity of this type in the world, or null when the type has no factory. */
    public T method_5883(class_1937 world) {
        return factory == null ? null : factory.create(this, world);
    }

    public class_4048 method_18386() {
        return dimensions;
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
