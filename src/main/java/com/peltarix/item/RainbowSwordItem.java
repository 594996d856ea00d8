package com.peltarix.item;

import com.peltarix.entity.BaseMonsterEntity;
import com.peltarix.mechanic.MindPurificationManager;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1832;
import net.minecraft.class_3222;

/**
 * Sword of the purification quest: every mod monster a server player hits with it is purified
 * through MindPurificationManager, then the hit counts as an ordinary sword hit.
 */
public class RainbowSwordItem extends class_1829 {

    public RainbowSwordItem(class_1832 material, int attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(material, attackDamage, attackSpeed, settings);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        if (attacker instanceof class_3222 player && target instanceof BaseMonsterEntity monster) {
            MindPurificationManager.purifyMonster(player, monster);
        }
        return super.method_7873(stack, target, attacker);
    }
}
