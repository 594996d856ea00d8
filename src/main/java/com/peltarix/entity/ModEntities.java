/*
 * Creates ten mob entity types when the class loads, each registered under the id "monster_N" with
 * its own width and height, and collects them in MONSTER_TYPES in declaration order. Every type
 * builds the same BaseMonsterEntity class and passes its number N to the constructor, so the types
 * differ only by that number and their size. register() then gives every collected type the same
 * default attribute set. ModItems reads MONSTER_TYPES by index, so list position i always means
 * monster_(i+1).
 */
package com.peltarix.entity;

import com.peltarix.PeltaRix;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

public class ModEntities {

    /**
     * Must stay above the MONSTER_N fields: static fields initialize in textual order, so if this
     * list came later, registerMonster would add to a null list and throw.
     */
    @SuppressWarnings("unchecked")
    public static final List<class_1299<BaseMonsterEntity>> MONSTER_TYPES = new ArrayList<>();

    /**
     * The order of these fields sets list order, so MONSTER_1 is at index 0 and MONSTER_10 at
     * index 9.
     */
    public static final class_1299<BaseMonsterEntity> MONSTER_1  = registerMonster(1,  0.7F, 2.4F);
    public static final class_1299<BaseMonsterEntity> MONSTER_2  = registerMonster(2,  0.6F, 1.4F);
    public static final class_1299<BaseMonsterEntity> MONSTER_3  = registerMonster(3,  0.8F, 2.0F);
    public static final class_1299<BaseMonsterEntity> MONSTER_4  = registerMonster(4,  0.6F, 2.0F);
    public static final class_1299<BaseMonsterEntity> MONSTER_5  = registerMonster(5,  0.6F, 2.2F);
    public static final class_1299<BaseMonsterEntity> MONSTER_6  = registerMonster(6,  0.6F, 1.9F);
    public static final class_1299<BaseMonsterEntity> MONSTER_7  = registerMonster(7,  0.6F, 2.2F);
    public static final class_1299<BaseMonsterEntity> MONSTER_8  = registerMonster(8,  0.7F, 1.9F);
    public static final class_1299<BaseMonsterEntity> MONSTER_9  = registerMonster(9,  0.8F, 1.7F);
    public static final class_1299<BaseMonsterEntity> MONSTER_10 = registerMonster(10, 1.0F, 1.5F);

    /**
     * Builds and registers one type; for example, id 10 gives "monster_10", a 1.0 by 1.5 box,
     * tracked within 64 blocks and updated every 2 ticks.
     */
    @SuppressWarnings("unchecked")
    private static class_1299<BaseMonsterEntity> registerMonster(int id, float width, float height) {
        class_1299<BaseMonsterEntity> type = class_2378.method_10230(
                class_7923.field_41177,
                PeltaRix.id("monster_" + id),
                FabricEntityTypeBuilder.<BaseMonsterEntity>createMob()
                        .entityFactory((t, world) -> new BaseMonsterEntity(t, world, id))
                        .spawnGroup(class_1311.field_6302)
                        .dimensions(class_4048.method_18385(width, height))
                        .trackRangeBlocks(64)
                        .trackedUpdateRate(2)
                        .build()
        );
        // Added only after registration succeeds, so the list holds only registered types.
        MONSTER_TYPES.add(type);
        return type;
    }

    /**
     * Builds a fresh attribute set for each type; calling this twice would register attributes
     * again for the same types.
     */
    @SuppressWarnings("unchecked")
    public static void register() {
        for (class_1299<BaseMonsterEntity> type : MONSTER_TYPES) {
            FabricDefaultAttributeRegistry.register(type, BaseMonsterEntity.createMonsterAttributes());
        }
    }
}
