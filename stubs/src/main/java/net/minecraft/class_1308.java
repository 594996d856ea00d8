// Host stand-in: a mob (goals, target, look control, navigation, melee attack).
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public abstract class class_1308 extends class_1309 {
    public final class_1355 field_6201 = new class_1355();
    public final class_1355 field_6185 = new class_1355();
    protected int field_6194;
    private final class_1333 lookControl = new class_1333(this);
    private final class_1408 navigation = new class_1408(this);
    private final Map<class_7, Float> pathfindingPenalties = new EnumMap<>(class_7.class);
    private class_1309 target;
    private boolean persistent;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        if (world != null && !world.field_9236) {
            method_5959();
        }
    }

    protected void method_5959() {
    }

    public class_1333 method_5988() { return lookControl; }
    public class_1408 method_5942() { return navigation; }

    public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 target) { this.target = target; }

    public void method_5971() { persistent = true; }
    public boolean method_17326() { return persistent; }

    public void method_5941(class_7 nodeType, float penalty) {
        // Navigation here never reads these penalties, while Minecraft's pathfinding weighs them.
        pathfindingPenalties.put(nodeType, penalty);
    }

    /** Hits the target with this mob's attack damage. */
    public boolean method_6121(class_1297 target) {
        // Only the damage is dealt here; Minecraft's melee attack also applies knockback and
        // enchantment effects.
        return target.method_5643(method_48923().method_48812(this), (float) attribute(class_5134.field_23721));
    }

    @Override
    public void method_5773() {
        if (!method_37908().field_9236) {
            field_6185.tick();
            field_6201.tick();
            navigation.tick();
        }
        super.method_5773();
    }
}
