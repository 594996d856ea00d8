/*
 * Creates the mod's items as static fields when the class loads, then register() gives them ids,
 * adds one spawn egg per monster type, builds a custom creative tab and appends items to built-in
 * tabs. Spawn eggs are not fields: they are made inside register() and kept in SPAWN_EGGS, which
 * the tab callbacks read later when the tabs are filled. Reading ModEntities.MONSTER_TYPES loads
 * that class first, so the entity types exist before their eggs are built. The block items shown
 * in the tabs come from ModBlocks and must exist by the time the tabs are filled.
 */
package com.peltarix.item;

import com.peltarix.PeltaRix;
import com.peltarix.block.ModBlocks;
import com.peltarix.entity.BaseMonsterEntity;
import com.peltarix.entity.ModEntities;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_4174;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Items here are created at class load but stay unregistered until register() runs.
 */
public class ModItems {

    // ==================== SPAWN EGGS ====================
    public static final List<class_1792> SPAWN_EGGS = new ArrayList<>();

    // ==================== ANTIDOTE ITEMS ====================
    public static final class_1792 SLEEPING_PILLS = new SedativeItem(
        new class_1792.class_1793()
            .method_7889(16)
            .method_19265(new class_4174.class_4175()
                .method_19238(2)
                .method_19237(0.5F)
                .method_19240()
                .method_19242()),
        SedativeItem.Type.BOTTLE,
        12000 // 10 минут
    );

    /**
     * Unlike the bottle and vial, stacks to 64; its 3600 ticks are 180 seconds at 20 ticks per
     * second.
     */
    public static final class_1792 SEDATIVE_PILL = new SedativeItem(
        new class_1792.class_1793()
            .method_7889(64)
            .method_19265(new class_4174.class_4175()
                .method_19238(1)
                .method_19237(0.3F)
                .method_19241()
                .method_19240()
                .method_19242()),
        SedativeItem.Type.PILL,
        3600 // 3 минуты
    );

    /**
     * Shares the 12000-tick duration of SLEEPING_PILLS but differs in type and food values.
     */
    public static final class_1792 SEDATIVE_VIAL = new SedativeItem(
        new class_1792.class_1793()
            .method_7889(16)
            .method_19265(new class_4174.class_4175()
                .method_19238(2)
                .method_19237(0.6F)
                .method_19240()
                .method_19242()),
        SedativeItem.Type.VIAL,
        12000 // 10 минут
    );

    /**
     * Only the stack size is set here; its right-click behavior lives in DreamShardItem.
     */
    public static final class_1792 DREAM_SHARD = new DreamShardItem(
        new class_1792.class_1793().method_7889(64)
    );

    // ==================== RAINBOW ITEMS ====================
    public static final class_1792 RAINBOW_SWORD = new RainbowSwordItem(
        RainbowToolMaterial.INSTANCE, 3, -2.4F, new class_1792.class_1793()
    );

    public static final class_1792 RAINBOW_PICKAXE = new RainbowPickaxeItem(
        RainbowToolMaterial.INSTANCE, 1, -2.8F, new class_1792.class_1793()
    );

    /**
     * Plain item that is also the repair ingredient of RainbowToolMaterial and a 35% bonus drop of
     * the rainbow pickaxe.
     */
    public static final class_1792 RAINBOW_ESSENCE = new class_1792(
        new class_1792.class_1793().method_7889(64)
    );

    // ==================== EXTRA MATERIALS ====================
    public static final class_1792 FLESH_ESSENCE = new class_1792(
        new class_1792.class_1793().method_7889(64)
    );

    /**
     * Bonus drop of the rainbow pickaxe on the pure black block.
     */
    public static final class_1792 VOID_ESSENCE = new class_1792(
        new class_1792.class_1793().method_7889(64)
    );

    /**
     * Bonus drop of the rainbow pickaxe on the wireframe block.
     */
    public static final class_1792 WIREFRAME_MATRIX = new class_1792(
        new class_1792.class_1793().method_7889(64)
    );

    public static final class_1792 TWILIGHT_RESIN = new class_1792(
        new class_1792.class_1793().method_7889(64)
    );

    // ==================== MONSTERS GROUP KEY ====================
    public static final class_5321<class_1761> MONSTERS_GROUP =
            class_5321.method_29179(class_7924.field_44688, PeltaRix.id("monsters"));

    /**
     * Meant to run once; a second call would register the same ids again and put duplicate eggs
     * into SPAWN_EGGS.
     */
    public static void register() {

        // All eggs share one colour pair, so they look alike and differ only by id.
        int primaryColor = 0x111111;
        int secondaryColor = 0xdd2222;

        for (int i = 0; i < ModEntities.MONSTER_TYPES.size(); i++) {
            class_1299<BaseMonsterEntity> entityType = ModEntities.MONSTER_TYPES.get(i);
            // Relies on ModEntities list order: index 0 holds MONSTER_1 and gets
            // "monster_1_spawn_egg".
            int id = i + 1;

            class_1826 egg = new class_1826(
                    entityType,
                    primaryColor,
                    secondaryColor,
                    new class_1792.class_1793()
            );

            class_2378.method_10230(class_7923.field_41178, PeltaRix.id("monster_" + id + "_spawn_egg"), egg);
            // The tab callbacks below read this list when the tabs are filled, after this loop has
            // run.
            SPAWN_EGGS.add(egg);
        }

        class_2378.method_10230(class_7923.field_41178, PeltaRix.id("sleeping_pills"), SLEEPING_PILLS);
        class_2378.method_10230(class_7923.field_41178, PeltaRix.id("sedative_pill"), SEDATIVE_PILL);
        class_2378.method_10230(class_7923.field_41178, PeltaRix.id("sedative_vial"), SEDATIVE_VIAL);
        class_2378.method_10230(class_7923.field_41178, PeltaRix.id("dream_shard"), DREAM_SHARD);

        class_2378.method_10230(class_7923.field_41178, PeltaRix.id("rainbow_sword"), RAINBOW_SWORD);
        class_2378.method_10230(class_7923.field_41178, PeltaRix.id("rainbow_pickaxe"), RAINBOW_PICKAXE);
        class_2378.method_10230(class_7923.field_41178, PeltaRix.id("rainbow_essence"), RAINBOW_ESSENCE);

        class_2378.method_10230(class_7923.field_41178, PeltaRix.id("flesh_essence"), FLESH_ESSENCE);
        class_2378.method_10230(class_7923.field_41178, PeltaRix.id("void_essence"), VOID_ESSENCE);
        class_2378.method_10230(class_7923.field_41178, PeltaRix.id("wireframe_matrix"), WIREFRAME_MATRIX);
        class_2378.method_10230(class_7923.field_41178, PeltaRix.id("twilight_resin"), TWILIGHT_RESIN);

        // The tab uses a rainbow sword stack as its icon and a translation key as its title; its
        // entries are listed in the order below.
        class_2378.method_39197(class_7923.field_44687, MONSTERS_GROUP, FabricItemGroup.builder()
                .method_47320(() -> new class_1799(RAINBOW_SWORD))
                .method_47321(class_2561.method_43471("itemGroup.the-land.monsters"))
                .method_47317((context, entries) -> {
                    entries.method_45421(RAINBOW_SWORD);
                    entries.method_45421(RAINBOW_PICKAXE);
                    entries.method_45421(RAINBOW_ESSENCE);
                    entries.method_45421(DREAM_SHARD);

                    entries.method_45421(FLESH_ESSENCE);
                    entries.method_45421(VOID_ESSENCE);
                    entries.method_45421(WIREFRAME_MATRIX);
                    entries.method_45421(TWILIGHT_RESIN);

                    entries.method_45421(SLEEPING_PILLS);
                    entries.method_45421(SEDATIVE_PILL);
                    entries.method_45421(SEDATIVE_VIAL);

                    entries.method_45421(ModBlocks.BLACK_DOOR_ITEM);
                    entries.method_45421(ModBlocks.WHITE_DOOR_ITEM);
                    entries.method_45421(ModBlocks.PURE_BLACK_BLOCK_ITEM);
                    entries.method_45421(ModBlocks.RAINBOW_BLOCK_ITEM);
                    entries.method_45421(ModBlocks.FLESH_BLOCK_ITEM);
                    entries.method_45421(ModBlocks.WIREFRAME_BLOCK_ITEM);

                    // Eggs come last, in monster number order.
                    for (class_1792 spawnEgg : SPAWN_EGGS) {
                        entries.method_45421(spawnEgg);
                    }
                })
                .method_47324());

        // The same items also go into several built-in tabs; each callback runs when that tab's
        // entries are gathered.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41061).register(entries -> {
            entries.method_45421(SLEEPING_PILLS);
            entries.method_45421(SEDATIVE_PILL);
            entries.method_45421(SEDATIVE_VIAL);
        });
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries -> {
            entries.method_45421(RAINBOW_ESSENCE);
            entries.method_45421(DREAM_SHARD);

            entries.method_45421(FLESH_ESSENCE);
            entries.method_45421(VOID_ESSENCE);
            entries.method_45421(WIREFRAME_MATRIX);
            entries.method_45421(TWILIGHT_RESIN);
        });
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
            entries.method_45421(RAINBOW_SWORD);
            entries.method_45421(DREAM_SHARD);
        });
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
            entries.method_45421(RAINBOW_PICKAXE);
            entries.method_45421(RAINBOW_SWORD);
        });
        // Every spawn egg is added here as well as to the custom tab.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).register(entries -> {
            for (class_1792 spawnEgg : SPAWN_EGGS) {
                entries.method_45421(spawnEgg);
            }
        });
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(entries -> {
            entries.method_45421(ModBlocks.BLACK_DOOR_ITEM);
            entries.method_45421(ModBlocks.WHITE_DOOR_ITEM);
        });
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40195).register(entries -> {
            entries.method_45421(ModBlocks.PURE_BLACK_BLOCK_ITEM);
            entries.method_45421(ModBlocks.RAINBOW_BLOCK_ITEM);
            entries.method_45421(ModBlocks.FLESH_BLOCK_ITEM);
            entries.method_45421(ModBlocks.WIREFRAME_BLOCK_ITEM);
        });
    }
}
