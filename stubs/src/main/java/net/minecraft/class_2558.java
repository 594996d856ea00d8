// Host stand-in: a text's click event.
package net.minecraft;

public class class_2558 {
    public enum class_2559 { field_11750 }

    private final class_2559 action;
    private final String value;

    public class_2558(class_2559 action, String value) {
        this.action = action;
        this.value = value;
    }

    public class_2559 method_10845() { return action; }
    public String method_10844() { return value; }
}
