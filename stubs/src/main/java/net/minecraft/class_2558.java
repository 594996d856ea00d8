// Host stand-in: a text's click event.
package net.minecraft;

public class class_2558 {
    public enum class_2559 { field_11750 }

    private final String value;

    public class_2558(class_2559 action, String value) {
        this.value = value;
    }

    public String method_10844() { return value; }
}
