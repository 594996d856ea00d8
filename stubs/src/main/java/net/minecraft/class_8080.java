// Host stand-in: a living entity's limb swing (speed and position, from its horizontal movement).
package net.minecraft;

public class class_8080 {
    private float prevSpeed;
    private float speed;
    private float pos;

    public void update(class_243 velocity) {
        prevSpeed = speed;
        float target = (float) Math.min(Math.sqrt(velocity.method_37268()) * 4.0, 1.0);
        speed += (target - speed) * 0.4F;
        pos += speed;
    }

    public float method_48570(float tickDelta) {
        return prevSpeed + (speed - prevSpeed) * tickDelta;
    }

    public float method_48572(float tickDelta) {
        return pos - speed * (1.0F - tickDelta);
    }
}
