/*
 * Checks the health floor of 2 applied when damage from a mod monster's source hits a player. It
 * also checks that fall damage, generic damage and damage to monsters pass through unchanged.
 */
package com.peltarix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltarix.entity.BaseMonsterEntity;

import host.Host;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;

import org.junit.jupiter.api.Test;

/** J15: a mod monster never takes a player below 2 HP; other damage is untouched. */
class PlayerProtectionTest {

    @Test
    void monsterBlowsLeaveTwoHealth() {
        Host host = Host.start();
        BaseMonsterEntity monster = MonsterBehaviourTest.spawn(host, 4);
        class_1282 bite = monster.method_48923().method_48812(monster);
        // A 100-damage bite at full health is refused, yet health ends at 2, not 20.
        assertFalse(host.player.method_5643(bite, 100));
        assertEquals(2F, host.player.method_6032());
        assertFalse(host.player.method_29504());

        host.player.method_6033(20);
        host.move(0, 30, 0);
        host.tick(60);
        assertTrue(host.player.method_29504(), "a fall is untouched");
        assertTrue(host.drainReceived().contains("[death] You died (fall)"));
    }

    @Test
    void protectionFloor() {
        Host host = Host.start();
        BaseMonsterEntity monster = MonsterBehaviourTest.spawn(host, 5);
        class_1282 bite = monster.method_48923().method_48812(monster);
        host.player.method_6033(10F);
        // 10 minus 8 is exactly 2, so this hit is applied.
        assertTrue(host.player.method_5643(bite, 8F));
        assertEquals(2F, host.player.method_6032());
        host.player.method_6033(10F);
        // 10 minus 8.5 would be 1.5, below the floor, so the hit is refused and health is set to
        // 2.
        assertFalse(host.player.method_5643(bite, 8.5F), "the whole hit is cancelled");
        assertEquals(2F, host.player.method_6032());
        host.player.method_6033(1.5F);
        // Already under 2, a refused hit leaves health at 1.5.
        assertFalse(host.player.method_5643(bite, 1F));
        assertEquals(1.5F, host.player.method_6032(), "never raised");
        host.player.method_6033(1F);
        // Even at health 1, the death check refuses a bite and raises health to 2.
        assertFalse(ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(host.player, bite, 5F));
        assertEquals(2F, host.player.method_6032());

        class_1282 generic = host.player.method_48923().method_48830();
        host.player.method_6033(10F);
        // Generic damage ignores the floor: 10 minus 9 leaves 1, and death is allowed.
        assertTrue(host.player.method_5643(generic, 9F));
        assertEquals(1F, host.player.method_6032());
        assertTrue(ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(host.player, generic, 5F));

        BaseMonsterEntity other = MonsterBehaviourTest.spawn(host, 6);
        other.setMood(BaseMonsterEntity.MOOD_AGGRESSIVE);
        // Monster 6 loses 39 of its 40 health to the same bite source.
        assertTrue(other.method_5643(bite, 39F));
        assertEquals(1F, other.method_6032(), "only players are protected");
    }
}
