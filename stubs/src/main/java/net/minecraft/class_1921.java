// Host stand-in: a render layer (here: the entity layer of one texture).
package net.minecraft;

public record class_1921(class_2960 texture) {
    public static class_1921 method_23578(class_2960 texture) {
        return new class_1921(texture);
    }

    /** A texture must exist as a resource under assets/, or drawing with it fails. */
    public static void requireTexture(class_2960 texture) {
        String path = "assets/" + texture.method_12836() + "/" + texture.method_12832();
        if (class_1921.class.getClassLoader().getResource(path) == null) {
            throw new IllegalStateException("Missing texture " + texture + " (" + path + ")");
        }
    }
}
