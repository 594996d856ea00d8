// Host stand-in: the revenge goal: a mob that was hit targets its attacker.
package net.minecraft;

import java.util.EnumSet;

public class class_1399 extends class_1352 {
    private final class_1314 mob;
    private class_1309 lastAttacker;

    /**
     * The noRevengeTypes are ignored here, while Minecraft's revenge goal skips attackers of those
     * classes.
     */
    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        this.mob = mob;
        method_6265(EnumSet.of(class_4134.field_18408));
    }

    @Override
    public boolean method_6264() {
        class_1309 attacker = mob.method_6065();
        return attacker != null && attacker != lastAttacker && attacker.method_5805();
    }

    @Override
    public boolean method_6266() {
        return false;
    }

    @Override
    public void method_6269() {
        lastAttacker = mob.method_6065();
        mob.method_5980(lastAttacker);
    }
}
