// Host stand-in: a player (abilities, inventory, hands, sleep with its sleep timer).
package net.minecraft;

import java.util.Optional;

public abstract class class_1657 extends class_1309 {
    private int field_7487;
    private final class_1656 abilities = new class_1656();
    private final class_1661 inventory = new class_1661(this);
    private class_1799 offHand = class_1799.field_8037;

    protected class_1657(class_1299<? extends class_1657> type, class_1937 world) {
        super(type, world);
    }

    public int sleepTimer() {
        return field_7487;
    }

    public class_1656 method_31549() { return abilities; }
    public class_1661 method_31548() { return inventory; }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.method_7391() : offHand;
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    public void method_7353(class_2561 message, boolean overlay) {
    }

    /** Lies down in the bed at pos; does nothing unless a bed is there. */
    public void method_7269(class_2338 pos) {
        if (method_37908().method_8320(pos).method_26204() instanceof class_2244) {
            method_18403(pos);
            field_7487 = 0;
        }
    }

    /**
     * Where a player whose respawn point is pos stands: on the nearest free place with a floor
     * beside the bed there, or nowhere when no bed is there or it has no free place. The stand-in
     * has no forced points nor respawn anchors.
     */
    public static Optional<class_243> method_26091(class_3218 world, class_2338 pos, float angle, boolean forced, boolean alive) {
        if (!(world.method_8320(pos).method_26204() instanceof class_2244)) {
            return Optional.empty();
        }
        for (class_2338 spot : class_2338.method_25996(pos, 1, 1, 1)) {
            if (world.isSolid(spot.method_10074()) && !world.isSolid(spot) && !world.isSolid(spot.method_10084())) {
                return Optional.of(new class_243(spot.method_10263() + 0.5, spot.method_10264(), spot.method_10260() + 0.5));
            }
        }
        return Optional.empty();
    }

    /** Leaves the bed; the sleep timer restarts at 0, or at 100 when the timer is kept. */
    public void method_7358(boolean skipSleepTimer, boolean updateSleepingPlayers) {
        clearSleepingPosition();
        field_7487 = skipSleepTimer ? 0 : 100;
    }

    @Override
    public void method_18400() {
        method_7358(true, true);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_6113()) {
            field_7487 = Math.min(field_7487 + 1, 100);
        } else if (field_7487 > 0 && ++field_7487 >= 110) {
            field_7487 = 0;
        }
        if (!method_37908().field_9236) {
            touchBlocks();
        }
    }

    /** A player standing in a block (feet or head) touches it. */
    private void touchBlocks() {
        class_1937 world = method_37908();
        class_2338 feet = method_24515();
        for (class_2338 pos : new class_2338[] {feet, feet.method_10084()}) {
            class_2680 state = world.method_8320(pos);
            if (!state.method_26215() && method_37908() == world) {
                state.method_26204().method_9548(state, world, pos, this);
            }
        }
    }
}
