// Host stand-in: a goal selector. Each tick: running goals that cannot go on stop; goals that can
// start run unless a running goal of the same or higher priority (lower number) holds one of their
// controls; running goals tick.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1355 {
    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    private final List<Entry> goals = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) {
        int i = 0;
        while (i < goals.size() && goals.get(i).priority <= priority) {
            i++;
        }
        goals.add(i, new Entry(priority, goal));
    }

    public void tick() {
        for (Entry e : goals) {
            if (e.running && !e.goal.method_6266()) {
                e.running = false;
                e.goal.method_6270();
            }
        }
        for (Entry e : goals) {
            if (!e.running && !blocked(e) && e.goal.method_6264()) {
                for (Entry other : goals) {
                    if (other.running && other.priority > e.priority && overlaps(other, e)) {
                        other.running = false;
                        other.goal.method_6270();
                    }
                }
                e.running = true;
                e.goal.method_6269();
            }
        }
        for (Entry e : goals) {
            if (e.running) {
                e.goal.method_6268();
            }
        }
    }

    private boolean blocked(Entry e) {
        for (Entry other : goals) {
            if (other != e && other.running && other.priority <= e.priority && overlaps(other, e)) {
                return true;
            }
        }
        return false;
    }

    private static boolean overlaps(Entry a, Entry b) {
        return a.goal.method_6271().stream().anyMatch(b.goal.method_6271()::contains);
    }
}
