// Host stand-in: a living entity (health, status effects, sleep, damage through the Fabric events, death).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private final class_5132 attributes;
    private float health;
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private class_2338 sleepingPosition;
    private class_1309 attacker;
    public int field_6235;
    public final class_8080 field_42108 = new class_8080();
    private boolean dead;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.attributes = class_5132.forType(type);
        this.health = method_6063();
    }

    @Override
    protected void method_5693() {
    }

    public double attribute(class_1320 attribute) {
        return attributes.value(attribute);
    }

    public float method_6063() {
        return (float) attribute(class_5134.field_23716);
    }

    public float method_6032() { return health; }

    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(health, method_6063()));
    }

    public boolean method_29504() { return dead || health <= 0.0F; }

    public class_5819 method_6051() { return field_5974; }

    public class_1309 method_6065() { return attacker; }

    public Map<class_1291, class_1293> effects() { return effects; }

    public boolean method_6092(class_1293 effect) {
        class_1293 old = effects.get(effect.method_5579());
        if (old == null || effect.method_5578() > old.method_5578() || effect.method_5584() > old.method_5584()) {
            effects.put(effect.method_5579(), effect);
        }
        // This returns true even when the effect was not added, while Minecraft returns false when
        // an existing effect is left unchanged.
        return true;
    }

    public boolean method_37222(class_1293 effect, class_1297 source) {
        return method_6092(effect);
    }

    public boolean method_6016(class_1291 type) {
        return effects.remove(type) != null;
    }

    public boolean method_6059(class_1291 type) {
        return effects.containsKey(type);
    }

    // --- sleep ---
    public boolean method_6113() { return sleepingPosition != null; }

    public Optional<class_2338> method_18398() { return Optional.ofNullable(sleepingPosition); }

    public void method_18403(class_2338 pos) {
        this.sleepingPosition = pos;
        method_5814(pos.method_10263() + 0.5, pos.method_10264() + 0.6875, pos.method_10260() + 0.5);
        method_18800(0, 0, 0);
    }

    /** The facing of the bed slept in, or null. */
    public class_2350 method_18401() {
        if (sleepingPosition == null) {
            return null;
        }
        class_2680 state = method_37908().method_8320(sleepingPosition);
        return state.method_26204() instanceof class_2244 ? state.method_11654(class_2244.field_11177) : null;
    }

    /** Leaves the bed; players override this to go through their own wake-up. */
    public void method_18400() {
        clearSleepingPosition();
    }

    protected void clearSleepingPosition() {
        sleepingPosition = null;
    }

    public boolean method_6057(class_1297 other) {
        return method_37908().hasLineOfSight(method_33571(), other.method_33571());
    }

    public void method_6104(class_1268 hand) {
    }

    /** Pushed away from (x, z) relative to this entity. */
    public void method_6005(double strength, double x, double z) {
        // Knockback resistance is not applied here, unlike Minecraft, which scales the strength
        // down by it.
        double len = Math.sqrt(x * x + z * z);
        if (len < 1.0E-4) {
            return;
        }
        class_243 v = method_18798();
        method_18800(v.field_1352 / 2.0 - x / len * strength, onGround ? Math.min(0.4, v.field_1351 / 2.0 + strength) : v.field_1351, v.field_1350 / 2.0 - z / len * strength);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236 || method_29504() || (method_5655() && !source.isOutOfWorld())) {
            return false;
        }
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            return false;
        }
        if (method_6113()) {
            method_18400();
        }
        if (source.method_5529() instanceof class_1309 living) {
            attacker = living;
        }
        field_6235 = 10;
        method_6033(health - amount);
        if (health <= 0.0F) {
            if (ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount)) {
                dead = true;
                method_6078(source);
            }
        }
        return true;
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        int damage = (int) Math.ceil((fallDistance - 3.0F) * damageMultiplier);
        return damage > 0 && method_5643(damageSource, damage);
    }

    /** Death: the entity is removed from its world. */
    public void method_6078(class_1282 damageSource) {
        // Removal is immediate here, while Minecraft first drops the entity's loot and keeps it
        // for its death animation.
        method_31472();
    }

    /** A sleeper lies still in the bed. */
    @Override
    protected void move() {
        if (!method_6113()) {
            super.move();
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6235 > 0) {
            field_6235--;
        }
        effects.values().removeIf(e -> !e.tick());
        field_42108.update(method_18798());
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10549("Health", health);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("Health")) {
            health = (float) nbt.method_10574("Health");
        }
    }
}
