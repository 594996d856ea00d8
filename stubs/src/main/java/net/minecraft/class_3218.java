// Host stand-in: a server world; its tick ticks every entity and drops the removed ones.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_3218 extends class_1937 {
    public class_3218(class_5321<class_1937> key, long seed, int minY, List<class_2680> layers) {
        super(key, false, seed, minY, layers);
    }

    /** The stand-in draws no particles; the count asked for is returned. */
    public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Returns the count asked for; Minecraft returns how many players the particles were sent
        // to.
        return count;
    }

    public class_1297 method_14190(UUID uuid) {
        for (class_1297 e : entities) {
            if (e.method_5667().equals(uuid) && !e.method_31481()) {
                return e;
            }
        }
        return null;
    }

    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entities) {
            if (e instanceof class_3222 p && !p.method_31481()) {
                players.add(p);
            }
        }
        return players;
    }

    public void tick() {
        for (class_1297 e : new ArrayList<>(entities)) {
            if (!e.method_31481() && e.method_37908() == this) {
                e.method_5773();
            }
        }
        entities.removeIf(e -> e.method_31481() || e.method_37908() != this);
    }
}
