// Host stand-in: a text's hover event.
package net.minecraft;

public class class_2568 {
    public static final class class_5247<T> {
        public static final class_5247<class_2561> field_24342 = new class_5247<>();
    }

    private final Object contents;

    /**
     * Action ignored; Minecraft's event keeps it.
     */
    public <T> class_2568(class_5247<T> action, T contents) {
        this.contents = contents;
    }

    public Object contents() { return contents; }
}
