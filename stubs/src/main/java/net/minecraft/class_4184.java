// Host stand-in: the client camera; each frame it follows the focused entity's eyes and rotation.
package net.minecraft;

public class class_4184 {
    private class_1297 focusedEntity;
    private class_243 pos = class_243.field_1353;
    private float yaw;
    private float pitch;

    public void method_19321(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta) {
        this.focusedEntity = focusedEntity;
        method_19325(focusedEntity.method_36454(), focusedEntity.method_36455());
        this.pos = focusedEntity.method_33571();
    }

    protected void method_19325(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public class_1297 method_19331() { return focusedEntity; }
    public class_243 method_19326() { return pos; }
    public float method_19330() { return yaw; }
    public float method_19329() { return pitch; }
}
