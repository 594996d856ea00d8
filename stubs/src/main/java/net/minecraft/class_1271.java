// Host stand-in: an action result carrying a value.
package net.minecraft;

public class class_1271<T> {
    public enum Result { SUCCESS, CONSUME, PASS }

    private final Result result;
    private final T value;

    private class_1271(Result result, T value) {
        this.result = result;
        this.value = value;
    }

    public static <T> class_1271<T> method_22427(T value) { return new class_1271<>(Result.SUCCESS, value); }
    public static <T> class_1271<T> method_22428(T value) { return new class_1271<>(Result.CONSUME, value); }
    public static <T> class_1271<T> method_22430(T value) { return new class_1271<>(Result.PASS, value); }

    /**
     * Returns this stub's own Result enum, where Minecraft returns a class_1269.
     */
    public Result method_5467() { return result; }
    public T method_5466() { return value; }
}
