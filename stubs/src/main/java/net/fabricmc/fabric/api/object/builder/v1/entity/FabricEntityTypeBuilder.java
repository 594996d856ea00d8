// Host stand-in: Fabric API's entity type builder.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_4048;

public class FabricEntityTypeBuilder<T extends class_1297> {
    private class_1299.class_4049<T> factory;
    private class_4048 dimensions = class_4048.method_18385(0.6F, 1.8F);

    public static <T extends class_1308> FabricEntityTypeBuilder<T> createMob() {
        return new FabricEntityTypeBuilder<>();
    }

    public FabricEntityTypeBuilder<T> entityFactory(class_1299.class_4049<T> factory) {
        this.factory = factory;
        return this;
    }

    /** Natural spawning group; the stand-in's worlds spawn no mobs by themselves. */
    public FabricEntityTypeBuilder<T> spawnGroup(class_1311 spawnGroup) {
        return this;
    }

    public FabricEntityTypeBuilder<T> dimensions(class_4048 dimensions) {
        this.dimensions = dimensions;
        return this;
    }

    /** Client tracking range; the stand-in tracks every entity of a world. */
    public FabricEntityTypeBuilder<T> trackRangeBlocks(int range) {
        return this;
    }

    /** Client update rate; the stand-in's client reads the server state every tick. */
    public FabricEntityTypeBuilder<T> trackedUpdateRate(int rate) {
        return this;
    }

    public class_1299<T> build() {
        return new class_1299<>(factory, dimensions);
    }
}
