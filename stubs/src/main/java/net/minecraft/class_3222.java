// Host stand-in: the server's player. What it receives (chat, action bar, titles, command output)
// is kept in order, for the console to print and tests to read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    /** One thing the player received: its kind (chat, actionbar, title, subtitle, feedback, error, death) and its text. */
    public record Received(String kind, class_2561 text) {
    }

    public final MinecraftServer field_13995;
    public final class_3244 field_13987;
    public final List<Received> received = new ArrayList<>();
    private class_2338 spawnPointPosition;
    private class_5321<class_1937> spawnPointDimension = class_1937.field_25179;
    private float spawnAngle;

    public class_3222(MinecraftServer server, class_3218 world) {
        super(class_1299.field_6097, world);
        this.field_13995 = server;
        this.field_13987 = new class_3244(this);
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    /** The respawn point: none at first; lying down in a bed sets it to that bed, as in the game. */
    public class_2338 method_26280() {
        return spawnPointPosition;
    }

    public class_5321<class_1937> method_26281() {
        return spawnPointDimension;
    }

    public float method_30631() {
        return spawnAngle;
    }

    /** Whether the respawn point was forced by a command; the stand-in has no such command. */
    public boolean method_26282() {
        return false;
    }

    @Override
    public void method_7269(class_2338 pos) {
        super.method_7269(pos);
        if (method_6113()) {
            spawnPointPosition = pos;
            spawnPointDimension = method_37908().method_27983();
            spawnAngle = method_36454();
        }
    }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        received.add(new Received(overlay ? "actionbar" : "chat", message));
    }

    @Override
    public void method_7358(boolean skipSleepTimer, boolean updateSleepingPlayers) {
        super.method_7358(skipSleepTimer, updateSleepingPlayers);
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        received.add(new Received("death", class_2561.method_43470("You died (" + damageSource + ")")));
    }
}
