// Host stand-in: the active target goal: now and then the mob targets the nearest entity of a class
// within its follow range that passes the predicate.
package net.minecraft;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;

public class class_1400<T extends class_1309> extends class_1352 {
    private final class_1308 mob;
    private final Class<T> targetClass;
    private final Predicate<class_1309> predicate;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility, Predicate<class_1309> predicate) {
        this.mob = mob;
        this.targetClass = targetClass;
        this.predicate = predicate;
        method_6265(EnumSet.of(class_4134.field_18408));
    }

    @Override
    public boolean method_6264() {
        if (mob.method_6051().method_43048(10) != 0) {
            return false;
        }
        double range = mob.attribute(class_5134.field_23717);
        T nearest = mob.method_37908().method_8390(targetClass, mob.method_5829().method_1014(range), e -> e != mob && predicate.test(e))
                .stream().min(Comparator.comparingDouble(mob::method_5858)).orElse(null);
        if (nearest == null) {
            return false;
        }
        mob.method_5980(nearest);
        return true;
    }

    @Override
    public boolean method_6266() {
        return false;
    }
}
