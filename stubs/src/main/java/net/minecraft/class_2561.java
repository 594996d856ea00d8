// Host stand-in: chat text. Literal and translatable texts; getString() flattens the siblings.
package net.minecraft;

import java.util.List;

public interface class_2561 {
    static class_5250 method_43470(String literal) {
        return new class_5250(literal, null);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key);
    }

    String getString();

    class_2583 method_10866();

    List<class_2561> method_10855();
}
