// Host stand-in: the swim goal. The stand-in's worlds hold no fluids, so a mob is never in water.
package net.minecraft;

import java.util.EnumSet;

public class class_1347 extends class_1352 {
    private final class_1308 mob;

    public class_1347(class_1308 mob) {
        this.mob = mob;
        method_6265(EnumSet.of(class_4134.field_18407));
    }

    @Override
    public boolean method_6264() {
        return mob.method_37908().isFluid(mob.method_24515());
    }
}
