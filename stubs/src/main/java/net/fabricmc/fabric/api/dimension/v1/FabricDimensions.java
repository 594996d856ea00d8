// Host stand-in: Fabric API's teleport across worlds.
package net.fabricmc.fabric.api.dimension.v1;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_5454;

public final class FabricDimensions {
    /** Moves the entity into the destination world at the target's position, velocity and rotation. */
    public static <E extends class_1297> E teleport(E entity, class_3218 destination, class_5454 target) {
        entity.method_37908().entities().remove(entity);
        destination.method_8649(entity);
        entity.method_5808(target.field_25879.field_1352, target.field_25879.field_1351, target.field_25879.field_1350, target.field_25881, target.field_25882);
        entity.method_18799(target.field_25880);
        entity.field_6017 = 0;
        return entity;
    }
}
