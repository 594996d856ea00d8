// Host stand-in: the chat formatting codes the mod uses.
package net.minecraft;

public enum class_124 {
    field_1079("dark_red"), field_1061("red"), field_1065("gold"), field_1054("yellow"),
    field_1077("dark_green"), field_1060("green"), field_1075("aqua"), field_1064("dark_purple"),
    field_1076("light_purple"), field_1068("white"), field_1080("gray"), field_1063("dark_gray"),
    field_1067("bold"), field_1056("italic");

    private final String name;

    class_124(String name) {
        this.name = name;
    }

    /**
     * Gives the name, where Minecraft gives the section sign and the formatting code.
     */
    @Override
    public String toString() {
        return name;
    }
}
