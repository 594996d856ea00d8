// Host stand-in: the vanilla blocks the mod (and the host's overworld) use, registered under their ids.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.create(0F, false)));
    public static final class_2248 field_10340 = register("stone", new class_2248(class_4970.class_2251.create(1.5F, true)));
    public static final class_2248 field_10219 = register("grass_block", new class_2248(class_4970.class_2251.create(0.6F, true)));
    public static final class_2248 field_9978 = register("smooth_quartz", new class_2248(class_4970.class_2251.create(2F, true)));
    public static final class_2248 field_10437 = register("quartz_pillar", new class_2248(class_4970.class_2251.create(0.8F, true)));
    public static final class_2248 field_10161 = register("oak_planks", new class_2248(class_4970.class_2251.create(2F, true)));
    public static final class_2248 field_10519 = register("stripped_oak_log", new class_2248(class_4970.class_2251.create(2F, true)));
    /**
     * A plain block here, without the axis property of the real log.
     */
    public static final class_2248 field_10431 = register("oak_log", new class_2248(class_4970.class_2251.create(2F, true)));
    /**
     * A plain block here, without the connection properties of the real glass pane.
     */
    public static final class_2248 field_10285 = register("glass_pane", new class_2248(class_4970.class_2251.create(0.3F, true)));
    /**
     * A plain block here, without the type property of the real slab.
     */
    public static final class_2248 field_10119 = register("oak_slab", new class_2248(class_4970.class_2251.create(2F, true)));
    public static final class_2248 field_10120 = register("red_bed", new class_2244(class_4970.class_2251.create(0.2F, true)));
    public static final class_2248 field_16541 = register("lantern", new class_3749(class_4970.class_2251.create(3.5F, true)));
    public static final class_2248 field_37568 = register("sculk", new class_2248(class_4970.class_2251.create(0.2F, true)));
    public static final class_2248 field_37570 = register("sculk_catalyst", new class_2248(class_4970.class_2251.create(3F, true)));
    public static final class_2248 field_22423 = register("crying_obsidian", new class_2248(class_4970.class_2251.create(50F, true)));
    public static final class_2248 field_10541 = register("nether_wart_block", new class_2248(class_4970.class_2251.create(1F, true)));
    public static final class_2248 field_22505 = register("crimson_nylium", new class_2248(class_4970.class_2251.create(0.4F, true)));
    public static final class_2248 field_9986 = register("red_nether_bricks", new class_2248(class_4970.class_2251.create(2F, true)));
    public static final class_2248 field_10523 = register("redstone_torch", new class_2527(class_4970.class_2251.create(0F, false)));
    public static final class_2248 field_10174 = register("sea_lantern", new class_2248(class_4970.class_2251.create(0.3F, true)));
    public static final class_2248 field_10534 = register("red_sand", new class_2248(class_4970.class_2251.create(0.5F, true)));
    public static final class_2248 field_22118 = register("crimson_stem", new class_2248(class_4970.class_2251.create(2F, true)));
    public static final class_2248 field_10166 = register("bone_block", new class_2248(class_4970.class_2251.create(2F, true)));
    public static final class_2248 field_10206 = register("purple_concrete", new class_2248(class_4970.class_2251.create(1.8F, true)));
    public static final class_2248 field_10308 = register("cyan_concrete", new class_2248(class_4970.class_2251.create(1.8F, true)));
    public static final class_2248 field_10542 = register("yellow_concrete", new class_2248(class_4970.class_2251.create(1.8F, true)));
    public static final class_2248 field_10058 = register("red_concrete", new class_2248(class_4970.class_2251.create(1.8F, true)));
    /**
     * A plain block here, without the connection properties of the real fence.
     */
    public static final class_2248 field_10132 = register("oak_fence", new class_2248(class_4970.class_2251.create(2F, true)));
    public static final class_2248 field_10520 = register("podzol", new class_2248(class_4970.class_2251.create(0.5F, true)));
    public static final class_2248 field_10037 = register("spruce_log", new class_2248(class_4970.class_2251.create(2F, true)));
    public static final class_2248 field_9988 = register("spruce_leaves", new class_2248(class_4970.class_2251.create(0.2F, true)));
    public static final class_2248 field_22110 = register("soul_torch", new class_2527(class_4970.class_2251.create(0F, false)));
    public static final class_2248 field_10301 = register("jack_o_lantern", new class_2248(class_4970.class_2251.create(1F, true)));
    public static final class_2248 field_28900 = register("polished_deepslate", new class_2248(class_4970.class_2251.create(3.5F, true)));
    public static final class_2248 field_28904 = register("polished_deepslate_wall", new class_2248(class_4970.class_2251.create(3.5F, true)));
    public static final class_2248 field_22092 = register("soul_lantern", new class_3749(class_4970.class_2251.create(3.5F, true)));
    public static final class_2248 field_23860 = register("soul_campfire", new class_3922(class_4970.class_2251.create(2F, true)));
    public static final class_2248 field_10540 = register("obsidian", new class_2248(class_4970.class_2251.create(50F, true)));
    public static final class_2248 field_10446 = register("white_wool", new class_2248(class_4970.class_2251.create(0.8F, true)));
    public static final class_2248 field_10030 = register("red_mushroom_block", new class_2248(class_4970.class_2251.create(0.2F, true)));
    /**
     * A plain block here and not a door, so its state has none of the facing, open, hinge and half
     * properties of the real iron door.
     */
    public static final class_2248 field_9973 = register("iron_door", new class_2248(class_4970.class_2251.create(5F, true)));

    private static class_2248 register(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960(name), block);
    }
}
