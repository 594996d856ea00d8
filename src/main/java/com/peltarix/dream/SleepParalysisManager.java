/*
 * Runs a scripted sleep-paralysis scare for each player on the server, keyed by player UUID in a
 * static map of Session objects. startParalysis checks the player (no existing session, no
 * sedative immunity, must pass the bed check, after trying a nearby bed), registers a Session and
 * sets the sleep timer. tick must then be called once per server tick; it advances every session's
 * counter and fires each stage on exact counter values. Stalkers from spawnParalysisMonsters live
 * in the session's list until endParalysis removes them at the scripted end, or cleanupSession
 * removes them when the player can no longer be found or fails the per-tick checks.
 */
package com.peltarix.dream;

import com.peltarix.PeltaRix;
import com.peltarix.config.ModLanguageManager;
import com.peltarix.entity.BaseMonsterEntity;
import com.peltarix.entity.ModEntities;
import com.peltarix.mechanic.SedativeEffectManager;
import com.peltarix.mixin.PlayerEntityAccessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_2244;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2540;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

/**
 * Sleep paralysis event, ticked on the server.
 * <p>
 * Sequence (session ticks):
 * 10     - paralysis packet is sent to the client
 * 35     - three stalkers spawn around the bed
 * 35-339 - ambient sounds, messages, stalkers keep looking at the player
 * 340    - SCREAMER packet and sounds
 * 380    - paralysis ends: stalkers are removed and the player wakes up
 */
public class SleepParalysisManager {

        /**
         * Channel for sendParalysisPacket, whose payload is a single boolean: true at tick 10 and
         * false from endParalysis.
         */
        public static final class_2960 PARALYSIS_PACKET = PeltaRix.id("sleep_paralysis");

        /**
         * Channel for triggerScreamer, whose payload is a single int glitch length.
         */
        public static final class_2960 SCREAMER_PACKET = PeltaRix.id("screamer");

        /**
         * Tells the client to show the scare and plays its sounds.
         */
        public static void triggerScreamer(class_3222 player, int glitchTicks) {
                // The packet carries only glitchTicks; tick passes 7 at the screamer stage, and as
                // a public method it can be called outside a session too.
                class_2540 buf = PacketByteBufs.create();
                buf.writeInt(glitchTicks);
                ServerPlayNetworking.send(player, SCREAMER_PACKET, buf);

                player.method_17356(class_3417.field_14713, class_3419.field_15251, 1.2f, 0.7f);
                player.method_17356(class_3417.field_38075, class_3419.field_15251, 0.9f, 1.3f);
        }

        /**
         * Per-player state for one paralysis run; the instance is owned by SESSIONS and dropped
         * when tick removes its entry.
         */
        public static class Session {
                public final UUID playerUuid;
                /**
                 * Counts server ticks since registration; tick increments it before any stage
                 * check, so the first tick sees 1 and the stage at 10 fires on the tenth call.
                 */
                public int ticks = 0;
                /**
                 * Holds only the stalkers that were actually created, so it can have fewer than
                 * three entries; endParalysis and cleanupSession empty it.
                 */
                public final List<BaseMonsterEntity> spawnedMonsters = new ArrayList<>();
                /**
                 * Guards the spawn stage so the stalkers can only be created once per session.
                 */
                public boolean monstersSpawned = false;

                public Session(UUID playerUuid) {
                        this.playerUuid = playerUuid;
                }
        }

        /**
         * Plain HashMap with no locking, so it is meant to be touched from the server thread that
         * calls tick.
         */
        private static final Map<UUID, Session> SESSIONS = new HashMap<>();
        /**
         * True only for the duration of the wake-up call in endParalysis, while the ending session
         * is still in SESSIONS.
         */
        private static boolean endingSession = false;

        public static boolean isParalyzed(class_3222 player) {
                // While endParalysis is waking the player, the session entry has not been removed
                // yet (it.remove runs after endParalysis returns), so without this check any
                // isParalyzed call reached from inside that wake-up would still report true.
                if (endingSession)
                        return false;
                return SESSIONS.containsKey(player.method_5667());
        }

        // --- Session Management ---

        public static void startParalysis(class_3222 player) {
                // A second call while a session runs is ignored instead of restarting the counter.
                if (SESSIONS.containsKey(player.method_5667()))
                        return;
                // Immunity is checked before any bed logic, so an immune player is never moved
                // into a bed.
                if (SedativeEffectManager.hasImmunity(player)) {
                        player.method_7353(ModLanguageManager.text(
                                        "The sedative keeps your mind calm. Sleep paralysis prevented.",
                                        "Снотворное защищает ваш разум. Сонный паралич предотвращен.")
                                        .method_27692(class_124.field_1075),
                                        false);
                        return;
                }

                // If the player fails the method_6113 check, the nearest bed found by
                // findNearbyBed is passed to method_7269, and the same check is repeated below to
                // see whether that worked.
                if (!player.method_6113()) {
                        class_2338 bedPos = findNearbyBed(player);
                        if (bedPos != null) {
                                player.method_7269(bedPos);
                        }
                }

                // Also covers the case where a bed was found but method_7269 did not change the
                // player's state; no session is created then.
                if (!player.method_6113()) {
                        player.method_7353(ModLanguageManager.text(
                                        "You must lie down in a bed to experience sleep paralysis!",
                                        "Чтобы испытать сонный паралич, нужно лечь на кровать!")
                                        .method_27692(class_124.field_1061),
                                        false);
                        return;
                }

                // Register session
                Session session = new Session(player.method_5667());
                // The session is registered only after every check has passed, so rejected calls
                // leave SESSIONS unchanged.
                SESSIONS.put(player.method_5667(), session);

                // Prevent wake up
                ((PlayerEntityAccessor) player).peltarix_setSleepTimer(30);

                // Passed true, unlike the two refusal messages, which pass false.
                player.method_7353(ModLanguageManager.text(
                                "Your eyelids grow heavy...",
                                "Ваши веки тяжелеют...")
                                .method_27695(class_124.field_1064, class_124.field_1056),
                                true);
        }

        public static void tick(MinecraftServer server) {
                Iterator<Map.Entry<UUID, Session>> it = SESSIONS.entrySet().iterator();
                while (it.hasNext()) {
                        Map.Entry<UUID, Session> entry = it.next();
                        UUID uuid = entry.getKey();
                        Session session = entry.getValue();

                        // The player is looked up by UUID each tick, so a player who has left
                        // yields null and the session is cleaned up here instead of throwing.
                        class_3222 player = server.method_3760().method_14602(uuid);
                        // An early exit goes through cleanupSession, which removes the stalkers
                        // but sends no paralysis-off packet and no message, unlike the normal
                        // ending.
                        if (player == null || !player.method_6113() || player.method_29504()) {
                                cleanupSession(session);
                                // Removing through the iterator is what allows entries to be
                                // dropped while the map is being looped over.
                                it.remove();
                                continue;
                        }

                        // Keep them locked
                        ((PlayerEntityAccessor) player).peltarix_setSleepTimer(30);
                        // Incremented after the validity check, so a session that is cleaned up
                        // never advances.
                        session.ticks++;

                        if (session.ticks == 10) {
                                sendParalysisPacket(player, true);
                                player.method_7353(
                                                ModLanguageManager.text(
                                                                "You awaken... but your body refuses to move.",
                                                                "Вы очнулись... но тело не слушается.")
                                                                .method_27695(class_124.field_1079, class_124.field_1056,
                                                                                class_124.field_1067),
                                                true);
                                player.method_17356(class_3417.field_38068, class_3419.field_15256, 1.4f, 0.5f);
                                // Effect of 30 ticks at amplifier 0 with both boolean flags false;
                                // the same effect is applied again at the screamer stage.
                                player.method_6092(
                                                new class_1293(class_1294.field_38092, 30, 0, false, false));
                        }

                        // Spawn the stalkers at tick 35
                        if (session.ticks == 35 && !session.monstersSpawned) {
                                // Set before spawning so a spawn that produces no monsters is
                                // still not retried.
                                session.monstersSpawned = true;
                                spawnParalysisMonsters(player, session);
                        }

                        // Atmosphere
                        if (session.ticks >= 35 && session.ticks < 340) {
                                // Fires at 35, 70, ... 315; pitch rises with progress, e.g. at 35
                                // it is 0.55 + 35/340 * 0.25 ≈ 0.576 and at 315 it is ≈ 0.782,
                                // staying under the 0.8 the formula would reach at 340.
                                if (session.ticks % 35 == 0) {
                                        float pitch = 0.55f + (session.ticks / 340f * 0.25f);
                                        player.method_17356(class_3417.field_38068, class_3419.field_15256, 1.3f,
                                                        pitch);
                                }
                                // Within the 35 to 339 window this plays at ticks 80, 160, 240 and
                                // 320.
                                if (session.ticks % 80 == 0) {
                                        player.method_17356(class_3417.field_14564.comp_349(),
                                                        class_3419.field_15256, 0.9f, 0.5f);
                                }
                                // Both text stages, 120 and 220, sit inside the atmosphere window,
                                // so each is sent exactly once.
                                if (session.ticks == 120) {
                                        player.method_7353(
                                                        ModLanguageManager.text(
                                                                        "It watches you...",
                                                                        "Оно наблюдает за вами...")
                                                                        .method_27695(class_124.field_1061,
                                                                                        class_124.field_1056),
                                                        true);
                                } else if (session.ticks == 220) {
                                        player.method_7353(
                                                        ModLanguageManager.text(
                                                                        "Don't move... Don't make a sound...",
                                                                        "Не двигайся... Не издавай ни звука...")
                                                                        .method_27695(class_124.field_1079, class_124.field_1056),
                                                        true);
                                }

                                // Look at the player
                                for (BaseMonsterEntity monster : session.spawnedMonsters) {
                                        // Dead or removed stalkers are skipped; the rest are aimed
                                        // at the player's method_33571 position every tick with 40
                                        // as both turn limits, so they keep tracking if the player
                                        // shifts.
                                        if (monster.method_5805()) {
                                                monster.method_5988().method_6230(player.method_33571().field_1352,
                                                                player.method_33571().field_1351,
                                                                player.method_33571().field_1350,
                                                                40f, 40f);
                                        }
                                }
                        }

                        // Screamer at tick 340
                        if (session.ticks == 340) {
                                // Runs once at 340, forty ticks before the end at 380, so the
                                // scare and its effects play out before the wake-up.
                                triggerScreamer(player, 7);
                                player.method_17356(class_3417.field_38068, class_3419.field_15256, 1.6f, 0.95f);
                                player.method_17356(class_3417.field_14813, class_3419.field_15251, 1.0f, 0.4f);
                                player.method_6092(
                                                new class_1293(class_1294.field_38092, 30, 0, false, false));
                                // Adds a second effect, also 30 ticks at amplifier 0, on top of
                                // the one applied at tick 10.
                                player.method_6092(
                                                new class_1293(class_1294.field_5909, 30, 0, false, false));
                        }

                        // End at tick 380
                        if (session.ticks >= 380) {
                                // Uses >= rather than == so a session is still ended if the
                                // counter ever passes 380; the entry is removed only after
                                // endParalysis has woken the player.
                                endParalysis(player, session);
                                it.remove();
                        }
                }
        }

        /**
         * Spawns three stalkers around the bed using actual monster types.
         * They are flagged as paralysis stalkers, invulnerable and persistent, and
         * are removed when the session ends.
         */
        @SuppressWarnings("unchecked")
        private static void spawnParalysisMonsters(class_3222 player, Session session) {
                class_3218 world = player.method_51469();
                // Falls back to the player's own block position when method_18398 is empty, and to
                // field_11043 when there is no sleeping direction.
                class_2338 bedPos = player.method_18398().orElse(player.method_24515());
                class_2350 sleepingDir = player.method_18401();
                if (sleepingDir == null)
                        sleepingDir = class_2350.field_11043;

                class_2350 rightDir = sleepingDir.method_10170();
                class_2350 leftDir = sleepingDir.method_10160();
                class_2350 footDir = sleepingDir.method_10153();

                // Placed relative to the bed: two along leftDir and one along sleepingDir; three
                // along footDir; three along rightDir and two along footDir, so the three stalkers
                // stand apart.
                class_2338[] targetPositions = {
                                bedPos.method_10079(leftDir, 2).method_10079(sleepingDir, 1),
                                bedPos.method_10079(footDir, 3),
                                bedPos.method_10079(rightDir, 3).method_10079(footDir, 2)
                };

                // Index-aligned with targetPositions: entry i spawns at position i, so both arrays
                // must keep the same length.
                class_1299<BaseMonsterEntity>[] monsterTypes = new class_1299[] {
                                ModEntities.MONSTER_1,
                                ModEntities.MONSTER_2,
                                ModEntities.MONSTER_5
                };

                for (int i = 0; i < targetPositions.length; i++) {
                        // Each target is moved to a standable cell first; if none is found the raw
                        // offset position is used.
                        class_2338 target = findSafeSpawnPos(world, targetPositions[i]);
                        BaseMonsterEntity monster = monsterTypes[i].method_5883(world);
                        // A null result skips that slot only; the loop continues with the other
                        // types.
                        if (monster != null) {
                                // Adds 0.5 on x and z to centre the monster in its block, with yaw
                                // and pitch set to 0; the look-at code in tick turns it
                                // afterwards.
                                monster.method_5808(
                                                target.method_10263() + 0.5, target.method_10264(), target.method_10260() + 0.5, 0, 0);
                                monster.setParalysisStalker(true);
                                monster.method_5684(true);
                                monster.method_5971();
                                monster.setMood(BaseMonsterEntity.MOOD_CALM);
                                world.method_8649(monster);
                                // Only monsters added here are later removed, so this list is the
                                // sole record of what the session spawned.
                                session.spawnedMonsters.add(monster);

                                world.method_14199(class_2398.field_11251,
                                                target.method_10263() + 0.5, target.method_10264() + 0.5, target.method_10260() + 0.5,
                                                15, 0.2, 0.4, 0.2, 0.02);
                        }
                }

                // The spawn sound plays once at the player's position even if no monster was
                // created.
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                                class_3417.field_38066, class_3419.field_15251, 1.0f, 0.5f);
        }

        private static class_2338 findSafeSpawnPos(class_3218 world, class_2338 origin) {
                // Tries origin+1, origin, origin-1 and origin-2 in that order, returning the first
                // cell where it and the cell above pass method_22347 and the cell below fails it;
                // for example, if only origin-1 qualifies, that cell is returned.
                for (int dy = 1; dy >= -2; dy--) {
                        class_2338 check = origin.method_10086(dy);
                        if (world.method_22347(check) && world.method_22347(check.method_10084())
                                        && !world.method_22347(check.method_10074())) {
                                return check;
                        }
                }
                // No candidate in the four-block window qualifies, so the caller gets the
                // unchanged origin.
                return origin;
        }

        private static void endParalysis(class_3222 player, Session session) {
                class_3218 world = player.method_51469();

                // Stalkers dissolve when the timer runs out
                for (BaseMonsterEntity monster : session.spawnedMonsters) {
                        if (monster.method_5805()) {
                                world.method_14199(class_2398.field_38002,
                                                monster.method_23317(), monster.method_23318() + 0.8, monster.method_23321(),
                                                20, 0.3, 0.5, 0.3, 0.05);
                                // Only living stalkers get the dissolve particles; dead ones are
                                // simply dropped when the list is cleared.
                                monster.method_31472();
                        }
                }
                session.spawnedMonsters.clear();

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                                class_3417.field_23060, class_3419.field_15256, 1.2f, 0.7f);

                // Turns off the client effect started by the tick-10 packet; this happens only on
                // the scripted end, not in cleanupSession.
                sendParalysisPacket(player, false);

                player.method_7353(ModLanguageManager.text(
                                "The nightmare fades. You can move once more.",
                                "Кошмар отступил. Вы снова можете двигаться.")
                                .method_27695(class_124.field_1077, class_124.field_1067),
                                true);

                // The flag brackets the method_7358 call so isParalyzed answers false during the
                // wake-up; it is reset right after, while the session entry is still in the map
                // until tick removes it.
                endingSession = true;
                player.method_7358(false, true);
                endingSession = false;
        }

        /**
         * Silent removal used when a session is dropped early: no particles, sound, packet or
         * message.
         */
        private static void cleanupSession(Session session) {
                for (BaseMonsterEntity monster : session.spawnedMonsters) {
                        if (monster.method_5805()) {
                                monster.method_31472();
                        }
                }
                session.spawnedMonsters.clear();
        }

        public static void sendParalysisPacket(class_3222 player, boolean active) {
                class_2540 buf = PacketByteBufs.create();
                buf.writeBoolean(active);
                ServerPlayNetworking.send(player, PARALYSIS_PACKET, buf);
        }

        private static class_2338 findNearbyBed(class_3222 player) {
                class_2338 playerPos = player.method_24515();
                class_3218 world = player.method_51469();
                // Scans a 7 x 5 x 7 box (245 cells) around the player, x outermost, then y, then
                // z, and returns the first class_2244 block found, so the result is the first in
                // scan order rather than the nearest; null means none was found.
                for (int dx = -3; dx <= 3; dx++) {
                        for (int dy = -2; dy <= 2; dy++) {
                                for (int dz = -3; dz <= 3; dz++) {
                                        class_2338 pos = playerPos.method_10069(dx, dy, dz);
                                        class_2680 state = world.method_8320(pos);
                                        if (state.method_26204() instanceof class_2244) {
                                                return pos;
                                        }
                                }
                        }
                }
                return null;
        }
}
