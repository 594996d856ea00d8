// Host stand-in: a text style (formatting plus click and hover events).
package net.minecraft;

import java.util.EnumSet;
import java.util.Set;

public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(EnumSet.noneOf(class_124.class), null, null);

    private final Set<class_124> formatting;
    private final class_2558 clickEvent;
    private final class_2568 hoverEvent;

    private class_2583(Set<class_124> formatting, class_2558 clickEvent, class_2568 hoverEvent) {
        this.formatting = formatting;
        this.clickEvent = clickEvent;
        this.hoverEvent = hoverEvent;
    }

    public class_2583 method_10958(class_2558 event) {
        return new class_2583(formatting, event, hoverEvent);
    }

    public class_2583 method_10949(class_2568 event) {
        return new class_2583(formatting, clickEvent, event);
    }

    /**
     * Every formatting is added to the set; in Minecraft a colour replaces the previous colour and
     * reset gives the empty style.
     */
    public class_2583 withFormatting(class_124 f) {
        EnumSet<class_124> copy = formatting.isEmpty() ? EnumSet.noneOf(class_124.class) : EnumSet.copyOf(formatting);
        copy.add(f);
        return new class_2583(copy, clickEvent, hoverEvent);
    }

    public Set<class_124> formatting() { return formatting; }
    public class_2558 method_10970() { return clickEvent; }
}
