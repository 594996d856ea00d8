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

    public class_3222(MinecraftServer server, class_3218 world) {
        super(class_1299.field_6097, world);
        this.field_13995 = server;
        this.field_13987 = new class_3244(this);
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    /** The respawn point set by the player; the stand-in's players have none. */
    public class_2338 method_26280() {
        return null;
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
