// Host stand-in: a mob's navigation. It walks straight toward its goal (a point or an entity) at
// speed times the mob's movement speed, turning to face the way it goes.
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;
    private class_1297 targetEntity;
    private class_243 target;
    private double speed;

    public class_1408(class_1308 mob) {
        this.mob = mob;
    }

    public boolean method_6335(class_1297 entity, double speed) {
        this.targetEntity = entity;
        this.target = entity.method_19538();
        this.speed = speed;
        return true;
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.target = new class_243(x, y, z);
        this.speed = speed;
        return true;
    }

    public void method_6340() {
        target = null;
        targetEntity = null;
    }

    public void tick() {
        if (target == null) {
            return;
        }
        if (targetEntity != null) {
            target = targetEntity.method_19538();
        }
        double dx = target.field_1352 - mob.method_23317();
        double dz = target.field_1350 - mob.method_23321();
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist < 0.5) {
            method_6340();
            return;
        }
        double step = Math.min(dist, speed * mob.attribute(class_5134.field_23719));
        class_243 v = mob.method_18798();
        mob.method_18800(dx / dist * step, v.field_1351, dz / dist * step);
        mob.method_36456((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
    }
}
