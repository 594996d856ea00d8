// Host stand-in: an NBT compound (a typed map), enough for entity save and load.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void method_10569(String key, int value) { values.put(key, value); }
    public void method_10556(String key, boolean value) { values.put(key, value); }
    public void method_10549(String key, double value) { values.put(key, value); }
    public void method_10582(String key, String value) { values.put(key, value); }

    public boolean method_10545(String key) { return values.containsKey(key); }

    /**
     * Reads only an int stored under the key; Minecraft converts any stored number, booleans
     * included.
     */
    public int method_10550(String key) { return values.get(key) instanceof Integer i ? i : 0; }
    public boolean method_10577(String key) { return values.get(key) instanceof Boolean b && b; }
    public double method_10574(String key) { return values.get(key) instanceof Double d ? d : 0.0; }
    public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; }

    @Override
    public String toString() {
        return values.toString();
    }
}
