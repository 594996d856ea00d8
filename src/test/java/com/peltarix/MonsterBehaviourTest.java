/*
 * Drives mod monsters through host ticks and hits to check their timed vanishing, attack phases,
 * damage rules and what survives a save and reload. Monsters are created by the /land spawn
 * command through spawn, which the other test classes reuse. After saveAndReload, loaded finds the
 * reloaded copy of a monster. Each timing is checked at the tick before a change and at the tick
 * of the change, which pins every boundary to one exact tick count.
 */
package com.peltarix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltarix.entity.BaseMonsterEntity;
import com.peltarix.item.ModItems;

import host.Host;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1294;
import net.minecraft.class_1542;

import org.junit.jupiter.api.Test;

/** J14: monsters ticking near a player, their damage rules and their capped attack. */
class MonsterBehaviourTest {

    /**
     * Takes the last entity in the world's list, so it relies on the command appending the new
     * monster at the end.
     */
    static BaseMonsterEntity spawn(Host host, int id) {
        host.command("/land spawn " + id);
        List<class_1297> all = host.world().entities();
        return (BaseMonsterEntity) all.get(all.size() - 1);
    }

    /**
     * After saveAndReload the old object is stale; the reloaded entity is looked up by the old
     * one's method_5667 value.
     */
    private static BaseMonsterEntity loaded(Host host, BaseMonsterEntity saved) {
        return (BaseMonsterEntity) host.world().method_14190(saved.method_5667());
    }

    @Test
    void monstersTickNearThePlayer() {
        Host host = Host.start();
        BaseMonsterEntity stared = spawn(host, 3);
        host.tick(28);
        // Spawned ahead of the player, it is stared at from the first tick: it survives 28 ticks
        // and the 29th removes it.
        assertFalse(stared.method_31481());
        host.tick(1);
        assertTrue(stared.method_31481(), "a calm monster stared at for more than 28 ticks vanishes");

        BaseMonsterEntity angry = spawn(host, 1);
        host.command("/land mood angry");
        // With the player turned away, the angry monster's own clock decides: phase OBSERVE
        // through tick 99, then ATTACK on tick 100.
        host.turn(180, 0);
        host.tick(99);
        assertEquals(BaseMonsterEntity.PHASE_OBSERVE, angry.getPhase());
        host.tick(1);
        assertEquals(BaseMonsterEntity.PHASE_ATTACK, angry.getPhase());
        for (int i = 0; i < 80 && !angry.method_31481(); i++) {
            host.tick(1);
        }
        assertTrue(angry.method_31481(), "vanishes after its hit");
        // Its single hit cost the player 2.5 health, from 20 down to 17.5.
        assertEquals(17.5F, host.player.method_6032());
        assertTrue(host.player.method_6059(class_1294.field_5909) && host.player.method_6059(class_1294.field_5916));
        assertTrue(host.player.method_18798().field_1350 < 0, "knocked back");

        BaseMonsterEntity flyer = spawn(host, 10);
        flyer.setMood(BaseMonsterEntity.MOOD_AGGRESSIVE);
        host.tick(40);
        assertTrue(flyer.method_5740() && flyer.method_23318() > 68, "monster 10 circles above the player");

        BaseMonsterEntity giant = spawn(host, 6);
        // Height is the base 1.9 times monster 6's scale of 3.8, which is 7.22 blocks; the width
        // checked after reload is 0.6 times 3.8, which is 2.28.
        assertEquals(1.9 * 3.8, giant.method_5829().maxY - giant.method_5829().minY, 1e-5, "the hitbox has monster 6's size");
        host.tick(24);
        // After 24 ticks near the giant, effect field_5909 on the player has 30 ticks left.
        assertTrue(host.player.method_6059(class_1294.field_5909) && host.player.effects().get(class_1294.field_5909).method_5584() == 30, "aura");

        host.command("/land mood mid");
        flyer.setRainbow(true);
        giant.setEncounterMode(BaseMonsterEntity.ENCOUNTER_BEHIND);
        giant.setParalysisStalker(true);
        host.saveAndReload();
        BaseMonsterEntity flyerLoaded = loaded(host, flyer);
        BaseMonsterEntity giantLoaded = loaded(host, giant);
        // A different instance shows the entity was rebuilt from saved data, and that its rainbow
        // flag and method_5740 survived.
        assertTrue(flyerLoaded != flyer && flyerLoaded.isRainbow() && flyerLoaded.method_5740());
        assertEquals(10, flyerLoaded.getMonsterId());
        assertEquals(List.of(6, BaseMonsterEntity.ENCOUNTER_BEHIND, BaseMonsterEntity.MOOD_CALM, BaseMonsterEntity.PHASE_OBSERVE),
                List.of(giantLoaded.getMonsterId(), giantLoaded.getEncounterMode(), giantLoaded.getMood(), giantLoaded.getPhase()));
        assertTrue(giantLoaded.isParalysisStalker());
        assertEquals(0.6 * 3.8, giantLoaded.method_5829().maxX - giantLoaded.method_5829().minX, 1e-5);

        BaseMonsterEntity mid = spawn(host, 7);
        mid.setMood(BaseMonsterEntity.MOOD_NEUTRAL);
        mid.setPhase(BaseMonsterEntity.PHASE_RETREAT);
        host.saveAndReload();
        // The raw numbers pin the stored values: MOOD_NEUTRAL reloads as 1 and PHASE_RETREAT as 2.
        assertEquals(List.of(7, 1, 2), List.of(loaded(host, mid).getMonsterId(), loaded(host, mid).getMood(), loaded(host, mid).getPhase()));

        host.command("/land tp 1");
        BaseMonsterEntity fallen = spawn(host, 2);
        // Moved 20 blocks out and 14 down inside realm 1, the monster must be pulled back to y 64
        // within about 4 blocks of the player in a single tick.
        fallen.method_5814(20, 50, 20);
        host.tick(1);
        assertEquals(64.0, fallen.method_23318(), "leashed back beside the player in a realm");
        assertTrue(fallen.method_5739(host.player) < 4.01);
    }

    @Test
    void encounterModesVanishAsTheySay() {
        Host host = Host.start();
        // Spawned three blocks ahead, well inside 12 blocks, a distant watcher vanishes on the
        // first tick.
        BaseMonsterEntity near = spawn(host, 1);
        near.setEncounterMode(BaseMonsterEntity.ENCOUNTER_DISTANT);
        host.tick(1);
        assertTrue(near.method_31481(), "a distant watcher vanishes within 12 blocks");

        BaseMonsterEntity far = spawn(host, 1);
        far.method_5814(0.5, 64, 30);
        far.setEncounterMode(BaseMonsterEntity.ENCOUNTER_DISTANT);
        // At z 30 and in view, it survives 16 ticks and vanishes on the 17th.
        host.tick(16);
        assertFalse(far.method_31481());
        host.tick(1);
        assertTrue(far.method_31481(), "stared at for 17 ticks");

        BaseMonsterEntity unseen = spawn(host, 1);
        unseen.method_5814(0.5, 64, 30);
        unseen.setEncounterMode(BaseMonsterEntity.ENCOUNTER_DISTANT);
        // With the player turned away it is never stared at, so only its 140-tick lifetime ends
        // it.
        host.turn(180, 0);
        host.tick(139);
        assertFalse(unseen.method_31481());
        host.tick(1);
        assertTrue(unseen.method_31481(), "a distant watcher lasts 140 ticks");

        // Spawned ahead while the player faces 180, then put behind by the turn to 0; unseen, it
        // lasts exactly 170 ticks.
        BaseMonsterEntity behind = spawn(host, 2);
        behind.setEncounterMode(BaseMonsterEntity.ENCOUNTER_BEHIND);
        host.turn(0, 0);
        host.tick(169);
        assertFalse(behind.method_31481());
        host.tick(1);
        assertTrue(behind.method_31481(), "a stalker behind lasts 170 ticks");

        // Spawned ahead of the player, who now faces 0, so it is seen on the first tick and
        // vanishes at once.
        BaseMonsterEntity glimpsed = spawn(host, 2);
        glimpsed.setEncounterMode(BaseMonsterEntity.ENCOUNTER_BEHIND);
        host.tick(1);
        assertTrue(glimpsed.method_31481(), "one look makes a stalker behind vanish");
    }

    @Test
    void damageRules() {
        Host host = Host.start();
        BaseMonsterEntity stalker = spawn(host, 1);
        stalker.setParalysisStalker(true);
        BaseMonsterEntity rainbow = spawn(host, 2);
        rainbow.setRainbow(true);
        // Both refuse the player's hit and keep their full 40 health each, which gives the 80.
        assertFalse(host.attack(stalker) || host.attack(rainbow));
        assertEquals(80F, stalker.method_6032() + rainbow.method_6032());
        assertFalse(stalker.method_31481() || rainbow.method_31481());

        BaseMonsterEntity encounter = spawn(host, 3);
        encounter.setEncounterMode(BaseMonsterEntity.ENCOUNTER_AMBUSH);
        BaseMonsterEntity calm = spawn(host, 4);
        assertTrue(host.attack(encounter) && host.attack(calm));
        assertTrue(encounter.method_31481() && calm.method_31481());
        // The ambush encounter and the calm monster accept the hit and vanish, yet still total 80,
        // so vanishing cost them no health.
        assertEquals(80F, encounter.method_6032() + calm.method_6032());

        Set<Boolean> jumpedBehind = new HashSet<>();
        // Jumping behind is random, so up to 40 monsters are tried until both outcomes have
        // appeared: z below 0, and z not below 0.
        for (int i = 0; i < 40 && jumpedBehind.size() < 2; i++) {
            BaseMonsterEntity angry = spawn(host, 5);
            angry.setMood(BaseMonsterEntity.MOOD_AGGRESSIVE);
            assertTrue(host.attack(angry));
            assertEquals(BaseMonsterEntity.PHASE_RETREAT, angry.getPhase());
            // One point of damage takes it from 40 to 39, and its phase switches to RETREAT.
            assertEquals(39F, angry.method_6032());
            jumpedBehind.add(angry.method_23321() < 0);
            angry.method_31472();
        }
        assertEquals(2, jumpedBehind.size(), "hit by the player, a ground monster sometimes jumps behind");
        for (int i = 0; i < 12; i++) {
            BaseMonsterEntity flyer = spawn(host, 10);
            flyer.setMood(BaseMonsterEntity.MOOD_AGGRESSIVE);
            host.attack(flyer);
            assertTrue(flyer.method_23321() > 0, "monster 10 never jumps");
            flyer.method_31472();
        }

        BaseMonsterEntity hurt = spawn(host, 6);
        hurt.setMood(BaseMonsterEntity.MOOD_AGGRESSIVE);
        // A damage source not tied to a player is accepted but leaves the phase at OBSERVE.
        assertTrue(hurt.method_5643(hurt.method_48923().method_48830(), 5));
        assertEquals(BaseMonsterEntity.PHASE_OBSERVE, hurt.getPhase(), "only a player's hit makes it retreat");
        hurt.method_5643(hurt.method_48923().method_48830(), 40);
        host.tick(1);
        assertEquals(0, shards(host), "no shard in the overworld unless a player killed it");
        BaseMonsterEntity killed = spawn(host, 7);
        killed.setMood(BaseMonsterEntity.MOOD_AGGRESSIVE);
        // At health 1 the player's single hit kills it, and that drops one shard in the overworld.
        killed.method_6033(1);
        host.attack(killed);
        assertEquals(1, shards(host));

        host.command("/land tp 4");
        BaseMonsterEntity dreamt = spawn(host, 8);
        dreamt.setMood(BaseMonsterEntity.MOOD_AGGRESSIVE);
        dreamt.method_5643(dreamt.method_48923().method_48830(), 40);
        // Here monster 8 dies from the same kind of non-player damage that gave no shard in the
        // overworld.
        assertEquals(1, shards(host), "always a shard in a realm");
    }

    private static long shards(Host host) {
        return host.entities().stream().filter(e -> e instanceof class_1542 item && item.method_6983().method_31574(ModItems.DREAM_SHARD)).count();
    }

    @Test
    void attackIsCapped() {
        Host host = Host.start();
        // Pairs of health before and after one attack by monster 9: 20 loses 2.5 to reach 17.5;
        // 4.5 minus 2.5 would be 2 but stops at 3; and 3 stays at 3.
        float[][] healthBeforeAndAfter = {{20F, 17.5F}, {4.5F, 3F}, {3F, 3F}};
        for (float[] health : healthBeforeAndAfter) {
            host.player.method_6033(health[0]);
            // Effects are cleared here, and velocity is zeroed at the end of each round, so the
            // effect and knock-back checks see only this round's attack.
            host.player.effects().clear();
            BaseMonsterEntity monster = spawn(host, 9);
            assertTrue(monster.method_6121(host.player));
            assertEquals(health[1], host.player.method_6032());
            assertEquals(1, host.player.effects().get(class_1294.field_5909).method_5578());
            assertEquals(60, host.player.effects().get(class_1294.field_5916).method_5584());
            assertTrue(host.player.method_18798().field_1350 < 0, "knocked back from the monster");
            assertTrue(monster.method_31481());
            host.player.method_18800(0, 0, 0);
        }
        host.player.method_6033(20);
        BaseMonsterEntity rainbow = spawn(host, 9);
        rainbow.setRainbow(true);
        BaseMonsterEntity stalker = spawn(host, 9);
        stalker.setParalysisStalker(true);
        assertFalse(rainbow.method_6121(host.player) || stalker.method_6121(host.player));
        assertEquals(20F, host.player.method_6032());
    }
}
