// Host stand-in: a mob's look control; the mob turns toward what it looks at.
package net.minecraft;

public class class_1333 {
    private final class_1308 mob;

    public class_1333(class_1308 mob) {
        this.mob = mob;
    }

    public void method_6226(class_1297 target, float maxYawChange, float maxPitchChange) {
        class_243 eye = target.method_33571();
        method_6230(eye.field_1352, eye.field_1351, eye.field_1350, maxYawChange, maxPitchChange);
    }

    public void method_6230(double x, double y, double z, float maxYawChange, float maxPitchChange) {
        class_243 eye = mob.method_33571();
        double dx = x - eye.field_1352;
        double dy = y - eye.field_1351;
        double dz = z - eye.field_1350;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        // The turn is instant and ignores both limits, unlike Minecraft, which turns gradually
        // over later ticks.
        mob.method_36456((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        mob.method_36457((float) -Math.toDegrees(Math.atan2(dy, horizontal)));
    }
}
