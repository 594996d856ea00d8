// Host stand-in: a player's inventory (36 slots and a selected hotbar slot).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1661 {
    private final class_1657 player;
    public final List<class_1799> field_7547 = new ArrayList<>();
    public int field_7545;

    public class_1661(class_1657 player) {
        this.player = player;
        for (int i = 0; i < 36; i++) {
            field_7547.add(class_1799.field_8037);
        }
    }

    public class_1799 method_7391() {
        return field_7547.get(field_7545);
    }

    /** Merges into stacks of the same item, then fills empty slots; what is left is dropped. */
    public void method_7398(class_1799 stack) {
        int left = stack.method_7947();
        class_1792 item = stack.method_7909();
        if (item == null) {
            return;
        }
        for (class_1799 s : field_7547) {
            if (left > 0 && s.method_31574(item) && s.method_7919() == 0 && s.method_7947() < item.method_7882()) {
                int moved = Math.min(left, item.method_7882() - s.method_7947());
                s.method_7939(s.method_7947() + moved);
                left -= moved;
            }
        }
        for (int i = 0; i < field_7547.size() && left > 0; i++) {
            if (field_7547.get(i).method_7960()) {
                int moved = Math.min(left, item.method_7882());
                class_1799 placed = new class_1799(item, moved);
                placed.method_7974(stack.method_7919());
                field_7547.set(i, placed);
                left -= moved;
            }
        }
        if (left > 0) {
            // The given stack keeps its count here, unlike Minecraft, where inserting shrinks it.
            player.method_5706(item).method_6983().method_7939(left);
        }
    }

    public int count(class_1792 item) {
        return field_7547.stream().filter(s -> s.method_31574(item)).mapToInt(class_1799::method_7947).sum();
    }
}
