// Host stand-in: an entity (position, rotation, velocity, world, data tracker, save and load).
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private final class_1299<?> type;
    private class_1937 world;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private class_243 velocity = class_243.field_1353;
    private class_4048 dimensions;
    private boolean removed;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean sneaking;
    protected boolean onGround;
    public int field_6012;
    public float field_6017;
    public final class_5819 field_5974;
    public final class_2945 field_6011;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.dimensions = type.method_18386();
        this.field_5974 = new class_5819(world.field_9229.method_43055());
        this.field_6011 = new class_2945();
        method_5693();
    }

    protected abstract void method_5693();

    public class_1299<?> method_5864() { return type; }

    public class_1937 method_37908() { return world; }

    public void setWorld(class_1937 world) { this.world = world; }

    public UUID method_5667() { return uuid; }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }

    public class_243 method_19538() { return new class_243(x, y, z); }

    public class_2338 method_24515() { return class_2338.ofFloored(x, y, z); }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public class_4048 method_18377(class_4050 pose) {
        return type.method_18386();
    }

    /** Takes the size anew from method_18377; until then the entity keeps the size it has, at first its type's. */
    public void method_18382() {
        dimensions = method_18377(class_4050.field_18076);
    }

    public class_238 method_5829() {
        double hw = dimensions.width() / 2.0;
        return new class_238(x - hw, y, z - hw, x + hw, y + dimensions.height(), z + hw);
    }

    public class_243 method_33571() {
        // Every entity's eyes sit at 0.85 of its height here, whereas in Minecraft a type or a
        // pose can set its own eye height, the player's being 1.62.
        return new class_243(x, y + dimensions.height() * 0.85, z);
    }

    /** The unit vector of where the entity looks. */
    public class_243 method_5720() {
        double p = Math.toRadians(pitch);
        double yw = Math.toRadians(-yaw);
        double cp = Math.cos(p);
        return new class_243(Math.sin(yw) * cp, -Math.sin(p), Math.cos(yw) * cp);
    }

    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 v) { this.velocity = v; }
    public void method_18800(double vx, double vy, double vz) { this.velocity = new class_243(vx, vy, vz); }

    public double method_5858(class_1297 other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public float method_5739(class_1297 other) {
        return (float) Math.sqrt(method_5858(other));
    }

    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
    public boolean method_5740() { return noGravity; }

    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean method_5655() { return invulnerable; }

    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }

    public void method_31472() { removed = true; }
    public boolean method_31481() { return removed; }
    public boolean method_5805() { return !removed; }

    public class_8109 method_48923() { return new class_8109(); }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        world.method_43128(null, x, y, z, sound, class_3419.field_15254, volume, pitch);
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }

    public class_1542 method_5706(class_1935 item) {
        // This drops even in a client world and gives the item no pickup delay, unlike Minecraft.
        class_1542 drop = new class_1542(world, x, y, z, new class_1799(item));
        world.method_8649(drop);
        return drop;
    }

    /** One game tick: age, gravity and movement by velocity, landing. */
    public void method_5773() {
        field_6012++;
        if (!world.field_9236) {
            move();
        }
    }

    /**
     * This movement tests only whether the block at a point is solid: it lifts the entity a whole
     * block onto a solid one ahead, uses no collision boxes, and removes the entity below y -128.
     * Minecraft collides bounding boxes and steps only as high as the entity's step height.
     */
    protected void move() {
        class_243 v = velocity;
        boolean supported = world.isSolid(class_2338.ofFloored(x, y - 0.01, z));
        if (!noGravity) {
            v = supported && v.field_1351 <= 0 ? new class_243(v.field_1352, 0.0, v.field_1350) : v.method_1031(0.0, -0.08, 0.0);
        }
        double ny = y + v.field_1351;
        if (v.field_1351 < 0 && world.isSolid(class_2338.ofFloored(x, ny, z))) {
            ny = Math.floor(ny) + 1.0;
            v = new class_243(v.field_1352, 0.0, v.field_1350);
        }
        double nx = x + v.field_1352;
        double nz = z + v.field_1350;
        if (world.isSolid(class_2338.ofFloored(nx, ny, nz)) && !world.isSolid(class_2338.ofFloored(nx, ny + 1, nz))) {
            ny = Math.floor(ny) + 1.0;
        }
        if (ny < y && !noGravity) {
            field_6017 += (float) (y - ny);
        }
        method_5814(nx, ny, nz);
        onGround = world.isSolid(class_2338.ofFloored(nx, ny - 0.01, nz));
        if (onGround && field_6017 > 0) {
            method_5747(field_6017, 1.0F, method_48923().method_48827());
            field_6017 = 0;
        }
        velocity = noGravity ? v : new class_243(v.field_1352 * 0.6, v.field_1351 * 0.98, v.field_1350 * 0.6);
        if (ny < -128) {
            method_31472();
        }
    }

    public void method_5652(class_2487 nbt) {
    }

    public void method_5749(class_2487 nbt) {
    }

    /** Saves the entity: its id, position, rotation, UUID and its own data. */
    public class_2487 saveNbt() {
        // This layout differs from Minecraft, which stores position and rotation as Pos and
        // Rotation lists and the UUID as an int array.
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", class_7923.field_41177.getId(type).toString());
        nbt.method_10582("UUID", uuid.toString());
        nbt.method_10549("X", x);
        nbt.method_10549("Y", y);
        nbt.method_10549("Z", z);
        nbt.method_10549("Yaw", yaw);
        nbt.method_10549("Pitch", pitch);
        method_5652(nbt);
        return nbt;
    }

    public void loadNbt(class_2487 nbt) {
        uuid = UUID.fromString(nbt.method_10558("UUID"));
        method_5808(nbt.method_10574("X"), nbt.method_10574("Y"), nbt.method_10574("Z"), (float) nbt.method_10574("Yaw"), (float) nbt.method_10574("Pitch"));
        method_5749(nbt);
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41177.getId(type);
        return String.format(java.util.Locale.ROOT, "%s at %.2f %.2f %.2f", id, x, y, z);
    }
}
