// Host stand-in: the client's world. The connection is local, so it shows the blocks of the world
// the server player is in.
package net.minecraft;

import java.util.List;
import java.util.function.Supplier;

public class class_638 extends class_1937 {
    private final Supplier<class_1937> serverWorld;

    public class_638(Supplier<class_1937> serverWorld) {
        super(class_1937.field_25179, true, 0L, 0, List.of());
        this.serverWorld = serverWorld;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return serverWorld.get().method_8320(pos);
    }
}
