/*
 * Builds and runs ten dream realms on the server. Each realm is a registered world key, laid out
 * block by block around the origin when a player is sent there, and watched every tick for waking
 * conditions and monster events. teleportToDimension picks a realm by its 1-based index, rebuilds
 * its layout, opens a RunSession and moves the player to a fixed entry point. awakenPlayer is the
 * route back to the overworld for every exit in this class: doors, falls below y -5 and
 * meditation. Per-player state lives in three static collections keyed by player UUID, all cleared
 * together by cleanupRunSession. tick must run once per server tick, because every timer here
 * counts passes of that loop.
 */
package com.peltarix.world;

import com.peltarix.PeltaRix;
import com.peltarix.block.BlackDoorBlock;
import com.peltarix.block.ModBlocks;
import com.peltarix.block.WhiteDoorBlock;
import com.peltarix.config.ModLanguageManager;
import com.peltarix.dream.SleepParalysisManager;
import com.peltarix.entity.BaseMonsterEntity;
import com.peltarix.entity.ModEntities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.dimension.v1.FabricDimensions;
import net.minecraft.class_124;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1430;
import net.minecraft.class_1463;
import net.minecraft.class_1472;
import net.minecraft.class_1657;
import net.minecraft.class_1767;
import net.minecraft.class_1937;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2742;
import net.minecraft.class_2750;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_5454;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/**
 * Holds only static members; the realm keys are created during class initialisation, so loading
 * the class is what fills DIMENSIONS.
 */
public class ModDimensions {
    // Registered parallel dream realms
    public static final List<class_5321<class_1937>> DIMENSIONS = new ArrayList<>();

    /**
     * Builds a world key from the mod's id for name and appends it to DIMENSIONS, so the list
     * order is the declaration order of the fields below. This works only because DIMENSIONS is
     * declared above them, since static fields initialise top to bottom.
     */
    private static class_5321<class_1937> registerDim(String name) {
        class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, PeltaRix.id(name));
        DIMENSIONS.add(key);
        return key;
    }

    /**
     * Declaration order sets each realm's 1-based index: GREEN_MEADOW is 1, ENDLESS_HALLWAYS 2,
     * and so on to RAINBOW_PARADISE at 10. Reordering these lines would pair a different world
     * with the builder that teleportToDimension's switch picks for that index.
     */
    public static final class_5321<class_1937> GREEN_MEADOW = registerDim("green_meadow");
    public static final class_5321<class_1937> ENDLESS_HALLWAYS = registerDim("endless_hallways");
    public static final class_5321<class_1937> MIRROR_LAKE = registerDim("mirror_lake");
    public static final class_5321<class_1937> CRIMSON_DREAM = registerDim("crimson_dream");
    public static final class_5321<class_1937> STATIC_VOID = registerDim("static_void");
    public static final class_5321<class_1937> PLAYGROUND_RUINS = registerDim("playground_ruins");
    public static final class_5321<class_1937> DARK_MONOLITHS = registerDim("dark_monoliths");
    public static final class_5321<class_1937> ENDLESS_TWILIGHT = registerDim("endless_twilight");
    public static final class_5321<class_1937> PITCH_BLACK_VOID = registerDim("pitch_black_void");
    public static final class_5321<class_1937> RAINBOW_PARADISE = registerDim("rainbow_paradise");

    /**
     * Checks the world's key against the ten registered keys. RAINBOW_PARADISE and
     * PITCH_BLACK_VOID count too, so the fall, meditation and altar rules in tick apply there as
     * well.
     */
    public static boolean isDreamDimension(class_1937 world) {
        return DIMENSIONS.contains(world.method_27983());
    }

    // ========================================================================
    // RUN SESSION: Unpredictable Horror Encounter Tracking
    // ========================================================================
    public static class RunSession {
        public final UUID playerUuid;
        /**
         * The realm the session was opened for. triggerUnpredictableHorrorEvent takes its monster
         * pool and strip layout from this key, not from the world the player currently stands in.
         */
        public final class_5321<class_1937> dimensionKey;
        /**
         * Grows by one only on ticks when tick reaches step E for this player, that is in a dream
         * realm other than RAINBOW_PARADISE. It is compared against nextEventTick.
         */
        public int ticksInDimension = 0;
        /**
         * 600 ticks equal 30 seconds only at 20 ticks per second. Later values are set relative to
         * ticksInDimension, not to this start value.
         */
        public int nextEventTick = 600; // Event queued 30 seconds in
        /**
         * Raised before each event is triggered, so the first event sees 1 and the side-flank
         * branch, which needs at least 2, can only fire from the second event on.
         */
        public int eventCount = 0;
        /**
         * UUIDs of event monsters still tracked. While the list is non-empty no new event fires,
         * and cleanupRunSession discards each one it can still find. Scripted hallway stalkers are
         * never added.
         */
        public final List<UUID> spawnedMonsters = new ArrayList<>();

        public RunSession(UUID playerUuid, class_5321<class_1937> dimensionKey) {
            this.playerUuid = playerUuid;
            this.dimensionKey = dimensionKey;
        }
    }

    /**
     * One session per player UUID. A new put replaces the old entry without touching its monsters,
     * which is why startRunSession cleans up first.
     */
    private static final Map<UUID, RunSession> RUN_SESSIONS = new HashMap<>();

    public static void startRunSession(class_3222 player, class_5321<class_1937> dimKey) {
        // Cleanup looks in the world the player is in when this is called. teleportToDimension
        // calls it before moving the player, so the realm being left is the one searched for the
        // previous run's monsters.
        cleanupRunSession(player.method_5667(), player.method_51469());
        RUN_SESSIONS.put(player.method_5667(), new RunSession(player.method_5667(), dimKey));
    }

    /**
     * Clears all per-player state in this class: the run session, the meditation counter and the
     * hallway flags. With a null world only the collections are cleared and tracked monsters stay
     * where they are. Otherwise each UUID is looked up in that one world, so monsters in any other
     * world are not found.
     */
    public static void cleanupRunSession(UUID playerUuid, class_3218 world) {
        RunSession session = RUN_SESSIONS.remove(playerUuid);
        // Hallway flag keys are the UUID string, an underscore and the milestone. The prefix match
        // on the full 36-character UUID string therefore selects only this player's flags, and
        // clearing them lets the hallway scares fire again on the next run.
        MEDITATION_TICKS.remove(playerUuid);

        // Clean up event flags for this specific player to prevent map leakage
        TRIGGERED_HALLWAY_EVENTS.removeIf(k -> k.startsWith(playerUuid.toString()));

        // No session means the player has no run, or it was already cleaned up, so there is
        // nothing to discard.
        if (session != null && world != null) {
            for (UUID monsterUuid : session.spawnedMonsters) {
                // A UUID whose entity is not in this world returns null and is skipped.
                class_1297 e = world.method_14190(monsterUuid);
                if (e != null) {
                    // method_31472 is applied to each tracked monster still present.
                    e.method_31472();
                }
            }
        }
    }

    // ========================================================================
    // CORE AWAKENING / REALM ASCENSION
    // ========================================================================
    public static void awakenPlayer(class_3222 player, String messageEn, String messageRu) {
        // Has no effect unless the player is in a dream realm, so a call from the overworld sends
        // no message and moves nothing. Cleanup runs before the teleport so that it still searches
        // the dream world for the run's monsters.
        class_3218 currentWorld = player.method_51469();
        if (isDreamDimension(currentWorld)) {
            cleanupRunSession(player.method_5667(), currentWorld);
            class_3218 overworld = player.field_13995.method_30002();
            // A respawn point counts only in the overworld, and the player stands where method_26091
            // finds room beside its bed. Else, as when method_26280 gives null, the player wakes at
            // the overworld spawn, where the 0.5 offsets centre the player on the block.
            class_2338 spawn = player.method_26280();
            // Example: a player with a bed respawn in the overworld lands where method_26091 finds
            // room; a player whose respawn point is in another world gets an empty Optional and
            // falls back below.
            Optional<class_243> wakePos = spawn != null && player.method_26281().equals(class_1937.field_25179)
                ? class_1657.method_26091(overworld, spawn, player.method_30631(), player.method_26282(), true)
                : Optional.empty();
            // spawn is reassigned only in the fallback, so from here on it holds either the bed
            // position or the world spawn, and the sounds below use it in both cases.
            if (wakePos.isEmpty()) {
                spawn = overworld.method_43126();
            }
            // The player's current method_36454 and method_36455 angles are passed through
            // unchanged, so only the position and world change.
            FabricDimensions.teleport(player, overworld, new class_5454(
                wakePos.orElse(new class_243(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5)),
                class_243.field_1353,
                player.method_36454(),
                player.method_36455()
            ));
            // Smooth reintegration into the waking world
            player.method_6016(class_1294.field_38092);
            // These three effect removals run after the teleport, on the player now in the
            // overworld.
            player.method_6016(class_1294.field_5919);
            player.method_6016(class_1294.field_5909);

            // Sound effects
            overworld.method_43128(null, spawn.method_10263(), spawn.method_10264(), spawn.method_10260(),
                    class_3417.field_14703, class_3419.field_15248, 1.2f, 1.2f);
            // Both sounds play at the integer corner of spawn, not at the centred or bed-side
            // position where the player actually lands.
            overworld.method_43128(null, spawn.method_10263(), spawn.method_10264(), spawn.method_10260(),
                    class_3417.field_14931, class_3419.field_15248, 0.7f, 1.4f);

            // Passing null for either string suppresses the chat line; the teleport, cleanup,
            // effects and sounds still happen.
            if (messageEn != null && messageRu != null) {
                player.method_7353(ModLanguageManager.text(messageEn, messageRu)
                        .method_27695(class_124.field_1065, class_124.field_1067), false);
            }
        }
    }

    /**
     * Door handler with two outcomes: inside a dream realm the player wakes with the door message,
     * anywhere else they enter realm 1.
     */
    public static void teleportThroughDoor(class_3222 player) {
        class_3218 currentWorld = player.method_51469();
        if (isDreamDimension(currentWorld)) {
            awakenPlayer(player,
                "You reached the White Door and awakened from the dream.",
                "Вы добежали до Белой Двери и проснулись из сна."
            );
        } else {
            teleportToDimension(player, 1); // Default to The Green Meadow
        }
    }

    /**
     * The index is 1-based and reset to 1 when it falls outside 1 to DIMENSIONS.size(), so 0 or 11
     * both lead to GREEN_MEADOW. The steps run in order: rebuild the layout, reset the session,
     * then move the player. A missing world stops before any of them and only logs and messages.
     */
    public static void teleportToDimension(class_3222 player, int dimensionIndex) {
        if (dimensionIndex < 1 || dimensionIndex > DIMENSIONS.size()) {
            dimensionIndex = 1;
        }

        class_5321<class_1937> targetKey = DIMENSIONS.get(dimensionIndex - 1);
        // method_3847 gives null when the server holds no world for this key; that case is handled
        // just below.
        class_3218 targetWorld = player.field_13995.method_3847(targetKey);

        if (targetWorld == null) {
            PeltaRix.LOGGER.error("Target dimension not found: {}", targetKey.method_29177());
            player.method_7353(ModLanguageManager.text(
                "Dimension " + dimensionIndex + " could not be loaded.",
                "Измерение " + dimensionIndex + " не может быть загружено."
            ).method_27692(class_124.field_1061), false);
            return;
        }

        // Ensure spawn area exists in target dimension
        class_243 targetPos = new class_243(0.5, 64.0, dimensionIndex == 2 ? 0.5 : 0.0);
        // Every realm is entered at (0.5, 64, 0) facing yaw 0, the hallway (2) at z 0.5 so that the
        // player stands clear of its bunker at z -1, and each builder clears air at that point.
        // Under the facing formula in triggerUnpredictableHorrorEvent (x - sin, z + cos),
        // yaw 0 points toward +z. That is the direction the hallway, desert, bridge, playground,
        // path, forest and void layouts extend from the origin.
        float targetYaw = 0.0f;

        // Case n must build the layout for DIMENSIONS.get(n - 1), so these numbers follow the
        // field order above. Builders overwrite without checking, so every entry restores the full
        // layout, at a cost paid on each teleport. For MIRROR_LAKE the grid alone is 385 × 25 × 6
        // = 57,750 block writes.
        switch (dimensionIndex) {
            case 1 -> ensureMeadowSpawn(targetWorld);
            case 2 -> ensureBackroomsSpawn(targetWorld);
            case 3 -> ensureMirrorLakeSpawn(targetWorld);
            case 4 -> ensureCrimsonDesertSpawn(targetWorld);
            case 5 -> ensureCosmicBridgeSpawn(targetWorld);
            case 6 -> ensurePlaygroundSpawn(targetWorld);
            case 7 -> ensureWireframeSpawn(targetWorld);
            case 8 -> ensureDarkForestSpawn(targetWorld);
            case 9 -> ensurePitchBlackSpawn(targetWorld);
            case 10 -> ensureRainbowParadiseSpawn(targetWorld);
            default -> ensureMeadowSpawn(targetWorld);
        }

        // Initialize dream orchestration session
        startRunSession(player, targetKey);

        // Perform Fabric teleportation
        FabricDimensions.teleport(player, targetWorld, new class_5454(
                targetPos,
                class_243.field_1353,
                targetYaw,
                0.0f
        ));
    }

    // ========================================================================
    // 1. THE GREEN MEADOW
    // ========================================================================
    private static void ensureMeadowSpawn(class_3218 world) {
        // The grass floor is 81 × 81 at y 63, with x and z from -40 to 40 and three air layers
        // above. The monument doors and cottages lie beyond that square and lay their own floors.
        class_2680 grass = class_2246.field_10219.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();
        for (int z = -40; z <= 40; z++) {
            for (int x = -40; x <= 40; x++) {
                world.method_8652(new class_2338(x, 63, z), grass, 2);
                world.method_8652(new class_2338(x, 64, z), air, 2);
                world.method_8652(new class_2338(x, 65, z), air, 2);
                world.method_8652(new class_2338(x, 66, z), air, 2);
            }
        }

        // Place massive pure quartz & wireframe completion doors in all 4 cardinal directions at radius 160!
        ensureMonumentDoor(world, new class_2338(0, 64, 160));
        // The doors sit on both axes 160 blocks out, so walking from the origin along either axis
        // in either direction leads to one.
        ensureMonumentDoor(world, new class_2338(0, 64, -160));
        ensureMonumentDoor(world, new class_2338(160, 64, 0));
        ensureMonumentDoor(world, new class_2338(-160, 64, 0));

        // Structures: 4 custom cozy wooden houses
        buildDreamCottage(world, 70, 64, 70);
        // Each cottage is 5 × 5, centred on the given x and z, with its floor one block below the
        // given y.
        buildDreamCottage(world, -80, 64, 90);
        buildDreamCottage(world, 90, 64, -80);
        buildDreamCottage(world, -70, 64, -70);

        // Path to Stalker Encounter Setup
        ensureRitualAltar(world, new class_2338(30, 64, 40));
    }

    /**
     * Pure monumental magical structure portal!
     */
    public static void ensureMonumentDoor(class_3218 world, class_2338 bottomPos) {
        // bottomPos is the door's lower block; groundPos, one below, carries the pad.
        class_2338 groundPos = bottomPos.method_10074();
        class_2680 quartz = class_2246.field_9978.method_9564();
        class_2680 pillar = class_2246.field_10437.method_9564();
        class_2680 wireframe = ModBlocks.WIREFRAME_BLOCK.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();

        // 1. Construct 5x5 quartz pad
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // The outer ring of the 5 × 5 pad, where |dx| or |dz| is 2, is wireframe and the
                // inner 3 × 3 is quartz. ensurePortalDoor later lays its own 3 × 3 floor over that
                // inner part, and for a white door that floor is wireframe, so the finished pad is
                // wireframe throughout.
                world.method_8652(groundPos.method_10069(dx, 0, dz), (Math.abs(dx) == 2 || Math.abs(dz) == 2) ? wireframe : quartz, 2);
                for (int dy = 0; dy <= 4; dy++) {
                    // Clear area above pad
                    world.method_8652(bottomPos.method_10069(dx, dy, dz), air, 2);
                }
            }
        }

        // 2. Add two high-polished quartz pillars
        world.method_8652(bottomPos.method_10069(-1, 0, 0), pillar, 2);
        world.method_8652(bottomPos.method_10069(-1, 1, 0), pillar, 2);
        // A matching two-block pillar stands at dx 1. The door itself fills dx 0 at dy 0 and 1,
        // and the quartz header at dy 2 sits above its top half.
        world.method_8652(bottomPos.method_10069(1, 0, 0), pillar, 2);
        world.method_8652(bottomPos.method_10069(1, 1, 0), pillar, 2);

        // 3. Place a beautiful solid quartz header
        world.method_8652(bottomPos.method_10069(0, 2, 0), quartz, 2);

        // 4. Place the custom interactive Wireframe Completion Door
        ensurePortalDoor(world, bottomPos, true);
    }

    /**
     * Beautiful stylized wooden cottage with polished bed!
     */
    public static void buildDreamCottage(class_3218 world, int x, int y, int z) {
        // The cottage has walls for dy 0 to 2 and a roof at y + 3. The five air layers cleared
        // first, dy 0 to 4, remove whatever an earlier build or the terrain left inside.
        class_2680 planks = class_2246.field_10161.method_9564(); // Oak Planks
        class_2680 log = class_2246.field_10519.method_9564();
        class_2680 glass = class_2246.field_10285.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();
        class_2680 slabs = class_2246.field_10119.method_9564();

        // 1. Floor
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                world.method_8652(new class_2338(x + dx, y - 1, z + dz), planks, 2);
                for (int dy = 0; dy <= 4; dy++) {
                    world.method_8652(new class_2338(x + dx, y + dy, z + dz), air, 2);
                }
            }
        }

        // 2. Walls
        for (int dy = 0; dy <= 2; dy++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    // Only the outer ring of the 5 × 5 gets walls; the inner 3 × 3 keeps the air
                    // cleared above.
                    if (Math.abs(dx) == 2 || Math.abs(dz) == 2) {
                        class_2338 bp = new class_2338(x + dx, y + dy, z + dz);
                        // The four corners, where |dx| and |dz| are both 2, take log at every wall
                        // height, before the entrance and window tests are reached.
                        if (Math.abs(dx) == 2 && Math.abs(dz) == 2) {
                            world.method_8652(bp, log, 2); // Corners
                        } else {
                            // Open entrance at the south side
                            if (dx == 0 && dz == -2) {
                                // The opening is at dx 0 on the -z wall and is applied at all
                                // three heights, giving a doorway three blocks tall.
                                world.method_8652(bp, air, 2);
                            } else {
                                // Add windows at the second level
                                if (dy == 1 && (Math.abs(dx) == 2 || dz == 2)) {
                                    // Windows fill dy 1 on the two x walls and on the +z wall. The
                                    // -z wall gets none, because the test needs |dx| = 2 or dz =
                                    // 2.
                                    world.method_8652(bp, glass, 2);
                                } else {
                                    world.method_8652(bp, planks, 2);
                                }
                            }
                        }
                    }
                }
            }
        }

        // 3. Roof
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // The roof layer covers the full 5 × 5, including the tops of the walls and
                // corners.
                world.method_8652(new class_2338(x + dx, y + 3, z + dz), slabs, 2);
            }
        }

        // 4. Interior Decor
        class_2338 footPos = new class_2338(x - 1, y, z + 1);
        // The head half is the neighbour of the foot in direction field_11043. Both halves carry
        // the same field_11177 value and differ only in their field_9967 part, so the two blocks
        // agree on one bed.
        class_2338 headPos = footPos.method_10093(class_2350.field_11043);
        world.method_8652(footPos, class_2246.field_10120.method_9564().method_11657(class_2244.field_9967, class_2742.field_12557).method_11657(class_2244.field_11177, class_2350.field_11043), 2);
        world.method_8652(headPos, class_2246.field_10120.method_9564().method_11657(class_2244.field_9967, class_2742.field_12560).method_11657(class_2244.field_11177, class_2350.field_11043), 2);

        // Two further blocks are stacked at x + 1, z + 1: one on the floor and one directly above
        // it.
        world.method_8652(new class_2338(x + 1, y, z + 1), class_2246.field_10431.method_9564(), 2);
        world.method_8652(new class_2338(x + 1, y + 1, z + 1), class_2246.field_16541.method_9564(), 2);
    }

    // ========================================================================
    // 2. THE ENDLESS HALLWAYS (Backrooms)
    // ========================================================================
    private static void ensureBackroomsSpawn(class_3218 world) {
        class_2680 flesh = ModBlocks.FLESH_BLOCK.method_9564();
        class_2680 sculk = class_2246.field_37568.method_9564();
        class_2680 crying = class_2246.field_22423.method_9564();
        class_2680 wart = class_2246.field_10541.method_9564();
        class_2680 crimson = class_2246.field_22505.method_9564();
        class_2680 redBricks = class_2246.field_9986.method_9564();
        class_2680 redstoneTorch = class_2246.field_10523.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();

        // Mixed textures for hallway elements
        class_2680[] nastyBlocks = {flesh, sculk, crying, wart, crimson, redBricks};

        // 1. The Spawn Bunker Chamber
        for (int z = -2; z <= -1; z++) {
            // The bunker fills x -1 to 1, z -2 to -1 and y 63 to 67 with solid blocks, so
            // everything behind the entry point at z 0.5 is wall and the only way on is +z. Its
            // material index is (|x| + y + |z|) mod 6; for example, (0, 63, -1) gives 64 mod 6 =
            // 4.
            for (int x = -1; x <= 1; x++) {
                for (int y = 63; y <= 67; y++) {
                    world.method_8652(new class_2338(x, y, z), nastyBlocks[(Math.abs(x) + y + Math.abs(z)) % nastyBlocks.length], 2);
                }
            }
        }

        // 2. The main narrow textured pathway extending forward
        for (int z = 0; z <= 360; z++) {
            // Floor
            class_2680 floorMat = nastyBlocks[(z * 3 + 1) % nastyBlocks.length];
            // The floor, ceiling and walls pick from nastyBlocks with different multiples of z, so
            // neighbouring rows vary. The floor uses (3z + 1) mod 6, which is 1 at z 0 and 4 at z
            // 1.
            world.method_8652(new class_2338(0, 63, z), floorMat, 2);

            // Markers go one below the floor at z 0, 30 and so on to 360, thirteen in all.
            if (z % 30 == 0) {
                // Marker block under the floor at intervals to track progress
                world.method_8652(new class_2338(0, 62, z), class_2246.field_37570.method_9564(), 2);
            }

            // Air cavity
            world.method_8652(new class_2338(0, 64, z), air, 2);
            // Headroom is two blocks, y 64 and 65, with the ceiling at y 66. The corridor is one
            // block wide at x 0, between walls at x -1 and 1.
            world.method_8652(new class_2338(0, 65, z), air, 2);
            // Ceiling
            class_2680 ceilMat = nastyBlocks[(z * 5 + 2) % nastyBlocks.length];
            world.method_8652(new class_2338(0, 66, z), ceilMat, 2);

            // Square shape walls (from y=63 to y=66)
            for (int y = 63; y <= 66; y++) {
                // The wall indices add y, so each wall column mixes materials vertically. The
                // indices never go negative, because z starts at 0 here.
                world.method_8652(new class_2338(-1, y, z), nastyBlocks[(z + y) % nastyBlocks.length], 2);
                world.method_8652(new class_2338(1, y, z), nastyBlocks[(z * 2 + y) % nastyBlocks.length], 2);
            }

            // Add flickering sinister redstone torches to the walls periodically
            if (z % 25 == 0 && z > 0) {
                // A torch replaces the -x wall block at head height every 25 blocks, from z 25 to
                // 350; z 0 is excluded by the second test.
                world.method_8652(new class_2338(-1, 65, z), redstoneTorch, 2);
            }
        }

        // 3. The Proximity Portal Chamber at distance 365
        for (int z = 361; z <= 365; z++) {
            // The end room widens to x -2 to 2 and raises its roof to y 68 for z 361 to 365. Its x
            // ±2 sides and the z 365 back are walled, and its z 361 face stays open onto the
            // corridor.
            for (int x = -2; x <= 2; x++) {
                world.method_8652(new class_2338(x, 63, z), class_2246.field_9978.method_9564(), 2); // QUARTZ FLOOR
                for (int y = 64; y <= 67; y++) {
                    world.method_8652(new class_2338(x, y, z), air, 2);
                }
                // Quartz roof
                world.method_8652(new class_2338(x, 68, z), class_2246.field_9978.method_9564(), 2);

                // Crying obsidian walls
                if (Math.abs(x) == 2 || z == 365) {
                    for (int y = 64; y <= 67; y++) {
                        world.method_8652(new class_2338(x, y, z), class_2246.field_22423.method_9564(), 2);
                    }
                }
            }
        }

        // Place the exit door at the end of the room
        ensurePortalDoor(world, new class_2338(0, 64, 364), true);
    }

    // ========================================================================
    // 3. MIRROR LAKE
    // ========================================================================
    private static void ensureMirrorLakeSpawn(class_3218 world) {
        class_2680 quartz = class_2246.field_9978.method_9564();
        class_2680 wireframe = ModBlocks.WIREFRAME_BLOCK.method_9564();
        class_2680 lantern = class_2246.field_10174.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();

        // Build massive foggy grid city
        for (int c = -192; c <= 192; c++) {
            // Pathways
            for (int p = -192; p <= 192; p += 16) {
                // For every c from -192 to 192, and each of the 25 multiples of 16 from -192 to
                // 192 taken as p, one quartz block with two air above goes on the line z = p and
                // one on the line x = p. The walkways therefore form a square grid with 16-block
                // spacing.
                world.method_8652(new class_2338(c, 63, p), quartz, 2);
                world.method_8652(new class_2338(c, 64, p), air, 2);
                world.method_8652(new class_2338(c, 65, p), air, 2);
                world.method_8652(new class_2338(p, 63, c), quartz, 2);
                world.method_8652(new class_2338(p, 64, c), air, 2);
                world.method_8652(new class_2338(p, 65, c), air, 2);
            }
        }

        // Lights at intersections
        for (int x = -192; x <= 192; x += 16) {
            for (int z = -192; z <= 192; z += 16) {
                // x + z is a multiple of 16 here, so the signed remainder is 0, 16 or -16. (16,
                // 16) gives 0 and wireframe, while (16, 0) and (-16, 0) give 16 and -16 and
                // lantern.
                world.method_8652(new class_2338(x, 63, z), (x + z) % 32 == 0 ? wireframe : lantern, 2);
            }
        }

        // 1. Player Start Spawning Circle
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // The origin is itself an intersection. It ends as lantern at the centre of a 3 ×
                // 3 wireframe pad, overwriting the grid's choice there.
                world.method_8652(new class_2338(dx, 63, dz), (dx == 0 && dz == 0) ? lantern : wireframe, 2);
                world.method_8652(new class_2338(dx, 64, dz), air, 2);
                world.method_8652(new class_2338(dx, 65, dz), air, 2);
            }
        }

        // 2. Start Portal (Relative: 0, 0, 160)
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // The start portal's pad sits on the x = 0 walkway, 160 blocks along +z;
                // ensurePortalDoor lays a wireframe floor over the same 3 × 3.
                world.method_8652(new class_2338(dx, 63, 160 + dz), wireframe, 2);
            }
        }
        ensurePortalDoor(world, new class_2338(0, 64, 160), true);

        // 3. Completion Portal (Offset circle in the fog at (64, 63, 64))
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // The completion portal sits on the intersection at x 64, z 64, and the altar
                // below sits on the one at x 32, z 32.
                world.method_8652(new class_2338(64 + dx, 63, 64 + dz), wireframe, 2);
            }
        }
        ensurePortalDoor(world, new class_2338(64, 64, 64), true);

        ensureRitualAltar(world, new class_2338(32, 64, 32));
    }

    // ========================================================================
    // 4. THE CRIMSON DESERT
    // ========================================================================
    private static void ensureCrimsonDesertSpawn(class_3218 world) {
        class_2680 redSand = class_2246.field_10534.method_9564();
        class_2680 crying = class_2246.field_22423.method_9564();
        class_2680 netherBricks = class_2246.field_9986.method_9564();
        class_2680 stem = class_2246.field_22118.method_9564();
        class_2680 bone = class_2246.field_10166.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();

        // Smooth desert base
        for (int z = -20; z <= 140; z++) {
            for (int x = -25; x <= 25; x++) {
                // The sand base spans x -25 to 25 and z -20 to 140 at y 63, with five air layers
                // above, so the door and every feature below stand on it.
                world.method_8652(new class_2338(x, 63, z), redSand, 2);
                for (int y = 64; y <= 68; y++) {
                    world.method_8652(new class_2338(x, y, z), air, 2);
                }
            }
        }

        // Create 2 towering obelisks
        int[] obeliskX = {-3, 3};
        // The two obelisks at x -3 and 3 flank the door at x 0, z 120. They rise from y 64 to 76,
        // with even y in crying and odd y in netherBricks.
        for (int ox : obeliskX) {
            for (int y = 64; y <= 76; y++) {
                world.method_8652(new class_2338(ox, y, 120), y % 2 == 0 ? crying : netherBricks, 2);
            }
        }

        // Rising Crimson Stems monoliths
        int[][] monoliths = {
            {-6, 20}, {6, 40}, {-7, 65}, {7, 90}, {-5, 110}
        };
        for (int[] m : monoliths) {
            int mx = m[0];
            int mz = m[1];
            // Each monolith is ten blocks, y 64 to 73. The heights divisible by 3 (66, 69 and 72)
            // take crying, the rest stem.
            for (int y = 64; y <= 73; y++) {
                world.method_8652(new class_2338(mx, y, mz), y % 3 == 0 ? crying : stem, 2);
            }
        }

        // Scattered bones
        world.method_8652(new class_2338(4, 64, 15), bone, 2);
        world.method_8652(new class_2338(-4, 64, 38), bone, 2);
        world.method_8652(new class_2338(5, 64, 75), bone, 2);

        // Completion Portal at the far end (Z=120)
        ensurePortalDoor(world, new class_2338(0, 64, 120), true);

        // The altar's 5 × 5 base at x 13 to 17, z 48 to 52 lies inside the sand area.
        ensureRitualAltar(world, new class_2338(15, 64, 50));
    }

    // ========================================================================
    // 5. THE COSMIC BRIDGE (Sky Island)
    // ========================================================================
    private static void ensureCosmicBridgeSpawn(class_3218 world) {
        class_2680 crying = class_2246.field_22423.method_9564();
        class_2680 wireframe = ModBlocks.WIREFRAME_BLOCK.method_9564();
        class_2680 black = ModBlocks.PURE_BLACK_BLOCK.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();

        // The bridge is one block wide along x = 0 from z -220 to 220. Java's % keeps the sign,
        // but both tests compare with 0, so negative z behaves like positive: 8 or -8 gives
        // wireframe, 6 or -6 crying, and 7 or -7 black.
        for (int z = -220; z <= 220; z++) {
            class_2680 mat = z % 4 == 0 ? wireframe : (z % 2 == 0 ? crying : black);
            world.method_8652(new class_2338(0, 63, z), mat, 2);
            world.method_8652(new class_2338(0, 64, z), air, 2);
            world.method_8652(new class_2338(0, 65, z), air, 2);
            world.method_8652(new class_2338(0, 66, z), air, 2);
        }

        // Spawn Bunker platform
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // The entry pad widens the bridge to 3 × 3 around the origin.
                world.method_8652(new class_2338(dx, 63, dz), wireframe, 2);
                world.method_8652(new class_2338(dx, 64, dz), air, 2);
                world.method_8652(new class_2338(dx, 65, dz), air, 2);
            }
        }

        // Completion Portal at edge (Z=210)
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // ensurePortalDoor then covers this same 3 × 3 with its own floor, wireframe for a
                // white door.
                world.method_8652(new class_2338(dx, 63, 210 + dz), crying, 2);
            }
        }
        ensurePortalDoor(world, new class_2338(0, 64, 210), true);

        // And another portal at edge (Z=-210)
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                world.method_8652(new class_2338(dx, 63, -210 + dz), crying, 2);
            }
        }
        ensurePortalDoor(world, new class_2338(0, 64, -210), true);

        // The altar's 5 × 5 base at y 63 widens the bridge from z 98 to 102.
        ensureRitualAltar(world, new class_2338(0, 64, 100));
    }

    // ========================================================================
    // 6. PLAYGROUND RUINS
    // ========================================================================
    private static void ensurePlaygroundSpawn(class_3218 world) {
        class_2680 purple = class_2246.field_10206.method_9564();
        class_2680 cyan = class_2246.field_10308.method_9564();
        class_2680 yellow = class_2246.field_10542.method_9564();
        class_2680 red = class_2246.field_10058.method_9564();
        class_2680 fence = class_2246.field_10132.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();

        // Playground floor checker pattern
        for (int z = -20; z <= 120; z++) {
            for (int x = -15; x <= 15; x++) {
                // The checker colour flips with each step in x or z. Under Java's signed %, an odd
                // sum gives 1 or -1, and both pick cyan, so the pattern stays regular on negative
                // coordinates.
                world.method_8652(new class_2338(x, 63, z), ((x + z) % 2 == 0) ? purple : cyan, 2);
                for (int y = 64; y <= 68; y++) {
                    world.method_8652(new class_2338(x, y, z), air, 2);
                }
            }
        }

        // Giant Slide
        for (int dy = 0; dy <= 4; dy++) {
            // The slide is a two-wide diagonal at x -5 and -6 that climbs one block per step, from
            // y 64 at z 25 to y 68 at z 29, with yellow on even steps.
            world.method_8652(new class_2338(-5, 64 + dy, 25 + dy), (dy % 2 == 0 ? yellow : red), 2);
            world.method_8652(new class_2338(-6, 64 + dy, 25 + dy), (dy % 2 == 0 ? yellow : red), 2);
        }

        // Tall Ladder
        for (int y = 64; y <= 67; y++) {
            // Posts at z 40 and 44 rise from y 64 to 67, and a bar at y 68 joins them over z 40 to
            // 44.
            world.method_8652(new class_2338(5, y, 40), fence, 2);
            world.method_8652(new class_2338(5, y, 44), fence, 2);
        }
        // Top rope bars
        for (int dz = 0; dz <= 4; dz++) {
            world.method_8652(new class_2338(5, 68, 40 + dz), fence, 2);
        }

        // Merry-Go-Round center
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                // dx² + dz² ≤ 10 keeps a disc of radius about 3.16 centred on x 0, z 100. (3, 1)
                // gives 10 and is in; (3, 2) gives 13 and the corners give 18, so those are out.
                if (dx * dx + dz * dz <= 10) {
                    world.method_8652(new class_2338(dx, 63, 100 + dz), yellow, 2);
                    world.method_8652(new class_2338(dx, 64, 100 + dz), air, 2);
                }
            }
        }

        // Completion Portal at Z=100!
        ensurePortalDoor(world, new class_2338(0, 64, 100), true);

        ensureRitualAltar(world, new class_2338(12, 64, 45));
    }

    // ========================================================================
    // 7. THE ENDLESS WIREFRAME PATHWAY
    // ========================================================================
    private static void ensureWireframeSpawn(class_3218 world) {
        class_2680 wireframe = ModBlocks.WIREFRAME_BLOCK.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();

        // Simple sharp grid path
        for (int z = -20; z <= 140; z++) {
            for (int x = -1; x <= 1; x++) {
                // The path is three blocks wide, x -1 to 1, and runs from z -20 to 140 with five
                // air layers above.
                world.method_8652(new class_2338(x, 63, z), wireframe, 2);
                for (int y = 64; y <= 68; y++) {
                    world.method_8652(new class_2338(x, y, z), air, 2);
                }
            }
        }

        // Wireframe towering pillars on both sides
        int[] pillarX = {-6, 6};
        int[] pillarZ = {0, 30, 60, 90, 120};
        for (int px : pillarX) {
            for (int pz : pillarZ) {
                // Pillars run from y 63 to 75, thirteen blocks each, at x -6 and 6 for each of the
                // five z values.
                for (int y = 63; y <= 75; y++) {
                    world.method_8652(new class_2338(px, y, pz), wireframe, 2);
                }
            }
        }

        // Wireframe ceiling grid bridge
        for (int pz : pillarZ) {
            for (int x = -6; x <= 6; x++) {
                // At each pillar z, a beam at y 75 joins the two pillars across the path.
                world.method_8652(new class_2338(x, 75, pz), wireframe, 2);
            }
        }

        // Completion Portal at Z=120 on platform
        world.method_8652(new class_2338(-1, 64, 120), wireframe, 2);
        // Blocks at x ±1 beside the door's lower half, plus one at y 66 above its top half, frame
        // the door placed next.
        world.method_8652(new class_2338(1, 64, 120), wireframe, 2);
        world.method_8652(new class_2338(0, 66, 120), wireframe, 2);
        ensurePortalDoor(world, new class_2338(0, 64, 120), true);

        // The altar's base at x 14 to 18 lies beyond the three-block path and stands on its own 5
        // × 5 platform.
        ensureRitualAltar(world, new class_2338(16, 64, 48));
    }

    // ========================================================================
    // 8. THE DARK FOREST OF WHISPERS
    // ========================================================================
    private static void ensureDarkForestSpawn(class_3218 world) {
        class_2680 podzol = class_2246.field_10520.method_9564();
        class_2680 log = class_2246.field_10037.method_9564();
        class_2680 leaves = class_2246.field_9988.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();

        // Podzol floor path
        for (int z = -20; z <= 150; z++) {
            // The podzol floor covers x -16 to 16 and z -20 to 150, with air from y 64 to 68.
            for (int x = -16; x <= 16; x++) {
                world.method_8652(new class_2338(x, 63, z), podzol, 2);
                for (int y = 64; y <= 68; y++) {
                    world.method_8652(new class_2338(x, y, z), air, 2);
                }
            }
        }

        // Grow enormous shady trees all along the path sides
        int[][] trees = {
            {-6, 10}, {7, 15}, {-7, 30}, {6, 35}, {-8, 55}, {7, 60}, {-6, 80}, {8, 85}, {-7, 105}, {6, 110}, {-6, 130}, {7, 135}
        };
        for (int[] t : trees) {
            int tx = t[0];
            int tz = t[1];
            // Every tree has height 11. The trunk loop includes both ends, so it spans y 64 to 75,
            // twelve blocks, and top is 75.
            int height = 11;

            // Tall trunk
            for (int y = 64; y <= 64 + height; y += 1) {
                world.method_8652(new class_2338(tx, y, tz), log, 2);
            }

            // Leaf Canopy
            int top = 64 + height;
            // The canopy covers top - 2 to top + 1, that is y 73 to 76. The lower three layers are
            // 5 × 5 minus the four corners, 21 positions each, and the top layer is a full 3 × 3.
            for (int dy = -2; dy <= 1; dy++) {
                int rad = (dy == 1) ? 1 : 2;
                for (int dx = -rad; dx <= rad; dx++) {
                    for (int dz = -rad; dz <= rad; dz++) {
                        // The corner test drops positions where both |dx| and |dz| equal rad,
                        // unless rad is 1, so only the radius-2 layers lose their corners.
                        if (Math.abs(dx) != rad || Math.abs(dz) != rad || rad <= 1) {
                            class_2338 lp = new class_2338(tx + dx, top + dy, tz + dz);
                            // Leaves go only where the current block reports method_26215. The
                            // trunk at y 73 to 75 under the canopy is kept, and leaves from an
                            // earlier build, above the y 64 to 68 clearing, stay as they are.
                            if (world.method_8320(lp).method_26215()) {
                                world.method_8652(lp, leaves, 2);
                            }
                        }
                    }
                }
            }
        }

        // Portal at the end
        ensurePortalDoor(world, new class_2338(0, 64, 140), true);

        ensureRitualAltar(world, new class_2338(15, 64, 60));
    }

    // ========================================================================
    // 9. THE PITCH BLACK VOID
    // ========================================================================
    private static void ensurePitchBlackSpawn(class_3218 world) {
        class_2680 black = ModBlocks.PURE_BLACK_BLOCK.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();

        // Absolute zero ground
        for (int x = -60; x <= 60; x++) {
            // The floor covers x -60 to 60 and z -40 to 200, which is 121 × 241 = 29,161 columns,
            // each with five air layers above.
            for (int z = -40; z <= 200; z++) {
                world.method_8652(new class_2338(x, 63, z), black, 2);
                for (int y = 64; y <= 68; y++) {
                    world.method_8652(new class_2338(x, y, z), air, 2);
                }
            }
        }

        // Exit portal at Z=180
        ensurePortalDoor(world, new class_2338(0, 64, 180), true);
        // One extra block is set on the door's axis at z 178, two blocks short of the door.
        world.method_8652(new class_2338(0, 64, 178), class_2246.field_22110.method_9564(), 2);

        ensureRitualAltar(world, new class_2338(15, 64, 90));
    }

    // ========================================================================
    // 10. THE RAINBOW PARADISE (Peaceful Ascension Hub)
    // ========================================================================
    private static void ensureRainbowParadiseSpawn(class_3218 world) {
        class_2680 rainbow = ModBlocks.RAINBOW_BLOCK.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();

        // Clean rainbow floor
        for (int x = -25; x <= 25; x++) {
            // The floor spans x -25 to 25 and z -15 to 60, with twelve air layers from y 64 to 75.
            for (int z = -15; z <= 60; z++) {
                world.method_8652(new class_2338(x, 63, z), rainbow, 2);
                for (int y = 64; y <= 75; y++) {
                    world.method_8652(new class_2338(x, y, z), air, 2);
                }
            }
        }

        // Rainbow Bridge archway over the start bridge (at Z=20)
        int radius = 25;
        int centerZ = 20;
        // The arch samples 61 angles, 0 to 180 in steps of 3, at radius 25 in the x-y plane at z
        // 20. The int casts truncate toward zero, so angle 0 gives x 25, y 64; angle 90 gives x 0,
        // y 89; and angle 180 gives x -25, y 64.
        for (int angle = 0; angle <= 180; angle += 3) {
            double rad = Math.toRadians(angle);
            int x = (int) (Math.cos(rad) * radius);
            int y = 64 + (int) (Math.sin(rad) * radius);

            world.method_8652(new class_2338(x, y, centerZ), rainbow, 2);
            // Each sample is doubled upward, making the arch two blocks thick. Its crest at y 89
            // and 90 lies above the y 75 clearing.
            world.method_8652(new class_2338(x, y + 1, centerZ), rainbow, 2);
        }

        // Spawn beautiful rainbow colored sheep, cows, and rabbits
        spawnRainbowAnimals(world, 4, 64, 10);
        spawnRainbowAnimals(world, -4, 64, 15);

        // Ascension portal at Z=40
        ensurePortalDoor(world, new class_2338(0, 64, 40), true);

        ensureRitualAltar(world, new class_2338(10, 64, 20));
    }

    private static void spawnRainbowAnimals(class_3218 world, int x, int y, int z) {
        // The sheep colour comes from method_43048(colors.length), which indexes into these six
        // entries.
        class_1767[] colors = {
            class_1767.field_7954,
            class_1767.field_7951,
            class_1767.field_7961,
            class_1767.field_7947,
            class_1767.field_7958,
            class_1767.field_7955
        };

        // Sheep
        class_1472 sheep = class_1299.field_6115.method_5883(world);
        // Each method_5883 result is checked for null; a null skips only that one animal.
        if (sheep != null) {
            sheep.method_6631(colors[world.field_9229.method_43048(colors.length)]);
            sheep.method_5808(x, y, z, 0.0f, 0.0f);
            world.method_8649(sheep);
        }

        // Cow
        class_1430 cow = class_1299.field_6085.method_5883(world);
        if (cow != null) {
            // The cow stands 2 blocks along both +x and +z from the given point, and the rabbit 2
            // along -x and 1 along +z.
            cow.method_5808(x + 2, y, z + 2, 0.0f, 0.0f);
            world.method_8649(cow);
        }

        // Rabbit
        class_1463 rabbit = class_1299.field_6140.method_5883(world);
        if (rabbit != null) {
            rabbit.method_5808(x - 2, y, z + 1, 0.0f, 0.0f);
            world.method_8649(rabbit);
        }
    }

    // ========================================================================
    // SHARED DIMENSION CONSTRUCTION UTILITIES
    // ========================================================================

    /**
     * Automatically constructs or verifies a 2x1 physical portal door!
     */
    public static void ensurePortalDoor(class_3218 world, class_2338 bottomPos, boolean isWhiteDoor) {
        // Places a two-block door at bottomPos and the block above it, on a 3 × 3 floor. If
        // bottomPos already holds either door class, even the other colour, it returns and leaves
        // floor and door as they are. Every builder in this class clears bottomPos to air first,
        // so for them the door and floor are always rebuilt.
        class_2338 topPos = bottomPos.method_10084();
        class_2680 currentBottom = world.method_8320(bottomPos);

        if (currentBottom.method_26204() instanceof BlackDoorBlock || currentBottom.method_26204() instanceof WhiteDoorBlock) {
            return; // Door already exists
        }

        // Place the floor under the door
        class_2338 groundPos = bottomPos.method_10074();
        // The floor is the 3 × 3 one block below the door, so it overwrites whatever pad the
        // caller laid there.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                world.method_8652(groundPos.method_10069(dx, 0, dz), (isWhiteDoor ? ModBlocks.WIREFRAME_BLOCK.method_9564() : ModBlocks.PURE_BLACK_BLOCK.method_9564()), 2); // Wireframe or Pure Black floor
            }
        }

        // Place Custom interactive white/black door
        class_2323 doorBlock = isWhiteDoor ? ModBlocks.WHITE_DOOR : ModBlocks.BLACK_DOOR;

        // The two halves differ only in their field_10946 value. Facing, hinge and the false
        // field_10945 are shared, so the two blocks agree as one door.
        class_2680 doorBottom = doorBlock.method_9564()
            .method_11657(class_2323.field_10946, class_2756.field_12607)
            .method_11657(class_2323.field_10938, class_2350.field_11043)
            .method_11657(class_2323.field_10941, class_2750.field_12588)
            .method_11657(class_2323.field_10945, false);

        class_2680 doorTop = doorBlock.method_9564()
            .method_11657(class_2323.field_10946, class_2756.field_12609)
            .method_11657(class_2323.field_10938, class_2350.field_11043)
            .method_11657(class_2323.field_10941, class_2750.field_12588)
            .method_11657(class_2323.field_10945, false);

        world.method_8652(bottomPos, doorBottom, 2);
        world.method_8652(topPos, doorTop, 2);
    }

    /**
     * Constructs a stylized, highly visible Ritual Altar magnet for Ascension Items!
     */
    public static void ensureRitualAltar(class_3218 world, class_2338 center) {
        // The 5 × 5 base sits one below center, with wireframe in the middle and stone around it,
        // and three air layers are cleared above.
        class_2338 base = center.method_10074();
        class_2680 stone = class_2246.field_28900.method_9564(); // Polished Deepslate
        class_2680 glowing = ModBlocks.WIREFRAME_BLOCK.method_9564();

        // 5x5 platform
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                world.method_8652(base.method_10069(dx, 0, dz), (dx == 0 && dz == 0) ? glowing : stone, 2);
                world.method_8652(center.method_10069(dx, 0, dz), class_2246.field_10124.method_9564(), 2); // Air
                world.method_8652(center.method_10069(dx, 1, dz), class_2246.field_10124.method_9564(), 2);
                world.method_8652(center.method_10069(dx, 2, dz), class_2246.field_10124.method_9564(), 2);
            }
        }

        // Corner pillars
        class_2338[] corners = {
            center.method_10069(-1, 0, -1), center.method_10069(1, 0, -1),
            center.method_10069(-1, 0, 1), center.method_10069(1, 0, 1)
        };
        // The pillars stand on the diagonal neighbours of center, at ±1 in x and z, inside the 5 ×
        // 5, and each is capped one block higher.
        for (class_2338 cp : corners) {
            world.method_8652(cp, class_2246.field_28904.method_9564(), 2);
            // Cap on corners
            world.method_8652(cp.method_10084(), class_2246.field_22092.method_9564(), 2);
        }
        // tick searches near each player for this centre block type, so changing or moving it
        // changes where the altar prompt appears.
        world.method_8652(center, class_2246.field_23860.method_9564(), 2); // Fire for absolute visibility!
    }

    // ========================================================================
    // MAIN TICK EVENT (Per-Tick Orchestration)
    // ========================================================================
    // Tracks meditation progress: playerUUID -> ticks held
    private static final Map<UUID, Integer> MEDITATION_TICKS = new HashMap<>();

    // Track hallway events so they only trigger once per run-session per player
    private static final Set<String> TRIGGERED_HALLWAY_EVENTS = new HashSet<>();

    /**
     * Does all time-based work, once per server tick. First come the paradise effects. Then, for
     * each player in a dream realm, in order: the fall check, meditation, the altar prompt, the
     * hallway scares and event scheduling. After a fall or a wake the loop continues to the next
     * player, because world still names the dream realm and later steps would act on it.
     */
    public static void tick(MinecraftServer server) {
        // 1. Rainbow Paradise Victory Effects
        class_3218 rainbow = server.method_3847(RAINBOW_PARADISE);
        // The paradise work runs only while at least one player is there. The monster search box
        // spans x and z -400 to 400 and y 0 to 256, and it runs on every such tick.
        if (rainbow != null && !rainbow.method_18456().isEmpty()) {
            // Despawn all monsters in Rainbow Paradise instantly (kicked out of paradise!)
            rainbow.method_8390(BaseMonsterEntity.class, new class_238(-400, 0, -400, 400, 256, 400), e -> true).forEach(class_1297::method_31472);

            for (class_3222 player : rainbow.method_18456()) {
                // Leaves colorful trailing sparks
                if (player.field_6012 % 15 == 0) {
                    // The test uses each player's own field_6012, so players whose counters differ
                    // get their sparks on different ticks.
                    rainbow.method_14199(class_2398.field_11211,
                        player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
                        4, 1.5, 0.5, 1.5, 0.05);
                }
            }
        }

        // 2. Monitor players in all dimensions
        for (class_3222 player : server.method_3760().method_14571()) {
            class_3218 world = player.method_51469();
            // Outside a dream realm only the meditation counter is reset. The run session, if any,
            // is left alone.
            if (!isDreamDimension(world)) {
                MEDITATION_TICKS.remove(player.method_5667());
                continue;
            }

            // ── A. Void Hypnic Jerk ──
            if (player.method_23318() < -5.0) {
                // Unless sneaking or already there, falling drops the player into the Pitch Black Void; otherwise they wake up
                if (!player.method_5715() && !world.method_27983().equals(PITCH_BLACK_VOID)) {
                    // teleportToDimension also rebuilds the void layout and starts a new session.
                    // If the void world is missing it only sends a message, the player is not
                    // moved, and this branch runs again on the next tick.
                    teleportToDimension(player, 9); // Force jump to Dimension 9
                    // The player's velocity and field_6017 are reset after the teleport, not
                    // before, so they apply at the new position.
                    player.method_18800(0, 0, 0);
                    player.field_6017 = 0;
                    player.method_7353(ModLanguageManager.text("You plunged into the endless abyss...", "Вы провалились в бесконечную бездну...")
                        .method_27695(class_124.field_1079, class_124.field_1056), true);
                } else {
                    // Sneaking while below y -5, or being there inside the void itself, ends the
                    // dream instead.
                    awakenPlayer(player,
                        "You plummeted into the abyss and jolted awake with a start (Hypnic Jerk)!",
                        "Вы сорвались в бездну и резко вздрогнули во сне, очнувшись в кровати!"
                    );
                }
                continue;
            }

            // ── B. Lucid Dreaming Meditation ──
            // Sneaking, looking nearly straight down, standing perfectly still
            boolean isMeditating = player.method_5715() && player.method_36455() >= 65.0f && player.method_18798().method_1027() < 0.02;
            // The count carries across ticks only while the pose holds; any tick without it
            // removes the entry below.
            int medTicks = MEDITATION_TICKS.getOrDefault(player.method_5667(), 0);

            if (isMeditating) {
                // At one step per tick, the stages come at 20, 40 and 60 ticks and waking at 80,
                // that is 1, 2, 3 and 4 seconds at 20 ticks per second. The == tests make each
                // stage message fire once per attempt.
                medTicks++;
                MEDITATION_TICKS.put(player.method_5667(), medTicks);

                // Visual focusing in client (magic particles)
                if (medTicks % 5 == 0) {
                    world.method_14199(class_2398.field_11215,
                        player.method_23317(), player.method_23318() + 1.1, player.method_23321(),
                        8, 0.3, 0.3, 0.3, 0.05);
                }

                // Progress updates
                if (medTicks == 20) {
                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_15204.comp_349(), class_3419.field_15248, 0.8f, 1.0f);
                    player.method_7353(ModLanguageManager.text("§bFocusing your mind on reality... [1/4]", "§bКонцентрация разума на реальности... [1/4]"), true);
                } else if (medTicks == 40) {
                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_15204.comp_349(), class_3419.field_15248, 0.9f, 1.25f);
                    player.method_7353(ModLanguageManager.text("§bThe nightmare begins to tremble... [2/4]", "§bКошмар начинает дрожать... [2/4]"), true);
                } else if (medTicks == 60) {
                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_15204.comp_349(), class_3419.field_15248, 1.0f, 1.5f);
                    player.method_7353(ModLanguageManager.text("§eRecognizing the illusion! [3/4]", "§eОсознание иллюзии! [3/4]"), true);
                } else if (medTicks >= 80) {
                    // AWAKENED!
                    MEDITATION_TICKS.remove(player.method_5667());
                    awakenPlayer(player,
                        "✦ Lucid Awakening! You recognized the illusion and forced yourself awake! ✦",
                        "✦ Осознанное пробуждение! Вы осознали иллюзию во сне и заставили себя проснуться! ✦"
                    );
                    continue;
                }
            } else {
                // Example: releasing the pose at 16 ticks prints the interruption line, while 15
                // or fewer stays silent. Either way the count restarts from 0.
                if (medTicks > 15) {
                    // Inform player they broke meditation only if they had progressed
                    player.method_7353(ModLanguageManager.text("§7Meditation interrupted.", "§7Медитация прервана."), true);
                }
                MEDITATION_TICKS.remove(player.method_5667());
            }

            // ── C. Non-lethal Awakening Altar interaction ──
            class_2338 playerBlockPos = player.method_24515();
            boolean nearAltar = false;
            // method_25996 with 3, 2, 3 walks the 7 × 5 × 7 box around the player's block, 245
            // positions, and stops at the first block of the type ensureRitualAltar sets at its
            // centre.
            for (class_2338 checkPos : class_2338.method_25996(playerBlockPos, 3, 2, 3)) {
                if (world.method_8320(checkPos).method_27852(class_2246.field_23860)) {
                    nearAltar = true;
                    break;
                }
            }

            // Only the prompt is sent here, once every 50 of the player's field_6012 ticks while
            // in range; nothing in this method takes the offering.
            if (nearAltar && player.field_6012 % 50 == 0) {
                player.method_7353(ModLanguageManager.text(
                    "§6[Awakening Altar] Offer a Dream Shard or Sedative to the sacred fire to awaken.",
                    "§6[Алтарь Пробуждения] Поднесите Осколок Сна или Лекарство к священному пламени, чтобы проснуться."
                ), true);
            }

            // ── D. Deterministic Hallway Scripted Scares ──
            if (world.method_27983().equals(ENDLESS_HALLWAYS)) {
                // The z position is cast to int, which truncates toward zero; the corridor runs at
                // z ≥ 0, so this is the block z there.
                int pz = (int) player.method_23321();
                // The milestones lie 80 apart inside the 0 to 360 corridor. Since pz is at most m
                // + 2, the farthest stalker lands at 312 + 18 = 330, still inside it.
                int[] milestones = {70, 150, 230, 310};
                for (int m : milestones) {
                    // The window m to m + 2 gives three block positions to catch the player. The
                    // set's add returns false on a repeat, so each milestone fires once per player
                    // until cleanupRunSession clears the flags.
                    if (pz >= m && pz <= m + 2) {
                        String key = player.method_5667().toString() + "_" + m;
                        if (TRIGGERED_HALLWAY_EVENTS.add(key)) {
                            // Trigger screamer jumpscare
                            SleepParalysisManager.triggerScreamer(player, 6);

                            // Spawn a stalker further down the hallway
                            // Every second milestone (150 and 310) sends monster 3, the others monster 4.
                            class_1299<BaseMonsterEntity> mType = (m / 80 % 2 == 1) ? ModEntities.MONSTER_3 : ModEntities.MONSTER_4;
                            BaseMonsterEntity hallwayStalker = mType.method_5883(world);
                            if (hallwayStalker != null) {
                                hallwayStalker.method_5808(0.5, 64, pz + 18, 180.0f, 0.0f);
                                hallwayStalker.setEncounterMode(BaseMonsterEntity.ENCOUNTER_DISTANT); // Stare mode
                                world.method_8649(hallwayStalker);
                            }
                        }
                    }
                }
            }

            // ── E. Unpredictable Horror Ambush Orchestration ──
            if (!world.method_27983().equals(RAINBOW_PARADISE)) {
                // A player in a dream realm with no session, for example one who arrived without
                // teleportToDimension, gets a session keyed to the current world here. The
                // paradise is excluded, so no event timer runs there.
                RunSession session = RUN_SESSIONS.computeIfAbsent(player.method_5667(),
                    uuid -> new RunSession(uuid, world.method_27983()));

                session.ticksInDimension++;

                // Clean up monsters that have died from spawned list
                session.spawnedMonsters.removeIf(uuid -> {
                    class_1297 e = world.method_14190(uuid);
                    // A UUID is dropped when method_14190 finds no entity in this world, when
                    // method_5805 is false, or when method_31481 is true. A monster that left for
                    // another world therefore also counts as gone.
                    return e == null || !e.method_5805() || e.method_31481();
                });

                // If there are no active horrors staining the landscape, wait for next event tick
                if (session.spawnedMonsters.isEmpty() && session.ticksInDimension >= session.nextEventTick) {
                    // The random term is 0 to 799, so the gap is 1000 to 1799 ticks. Example: an
                    // event at tick 600 with a draw of 300 schedules the next for 1900, and it
                    // waits past that while this event's monster is still tracked.
                    session.eventCount++;
                    // Schedule next horror in 50 to 90 seconds
                    session.nextEventTick = session.ticksInDimension + 1000 + world.field_9229.method_43048(800);

                    triggerUnpredictableHorrorEvent(world, player, session);
                }
            }
        }
    }

    /**
     * Spawns one monster from the session realm's pool near the player and records its UUID. A
     * single roll picks the placement: below 0.45 behind, below 0.80 ahead, and the rest a side
     * flank from the second event on, or ahead before that. The first event is therefore 45%
     * behind and 55% ahead, and later ones are 45%, 35% and 20%.
     */
    private static void triggerUnpredictableHorrorEvent(class_3218 world, class_3222 player, RunSession session) {
        class_5321<class_1937> dim = session.dimensionKey;
        List<class_1299<BaseMonsterEntity>> monsterPool = getDimensionMonsters(dim);
        // Only an empty pool returns here; tick never calls this for RAINBOW_PARADISE, the one key
        // mapped to an empty list.
        if (monsterPool.isEmpty()) return;

        // Pick a random pool type
        class_1299<BaseMonsterEntity> chosenType = monsterPool.get(world.field_9229.method_43048(monsterPool.size()));

        // Setup relative spawning coordinates
        boolean isStripWorld = dim.equals(STATIC_VOID) || dim.equals(DARK_MONOLITHS) || dim.equals(ENDLESS_HALLWAYS);
        // STATIC_VOID and DARK_MONOLITHS use the bridge and wireframe layouts, both narrow strips
        // along x = 0, and ENDLESS_HALLWAYS is a corridor one block wide there. Their spawns
        // therefore ignore yaw and sit at x 0 (in the corridor, on its centre line x 0.5), offset
        // from the player only along z.
        double stripX = dim.equals(ENDLESS_HALLWAYS) ? 0.5 : 0;
        float roll = world.field_9229.method_43057();

        if (roll < 0.45f) {
            // BEHIND THE PLAYER: Jump-scare stalker spawning within 8-12 blocks behind view direction
            // Calculate vector pointing directly behind the player view
            double behindAngle = Math.toRadians((player.method_36454() + 180.0f) + (world.field_9229.method_43058() - 0.5) * 20.0);
            // The angle is the player's method_36454 plus 180, with up to ±10 degrees of jitter,
            // since the random term runs from -0.5 to 0.5 times 20; the distance is 8.5 up to 12
            // blocks.
            double dist = 8.5 + world.field_9229.method_43058() * 3.5;

            // Offset based on realm orientation
            double sx = isStripWorld ? stripX : player.method_23317() - Math.sin(behindAngle) * dist;
            double sz = isStripWorld ? player.method_23321() - dist : player.method_23321() + Math.cos(behindAngle) * dist;

            BaseMonsterEntity stalker = chosenType.method_5883(world);
            if (stalker != null) {
                // The height is fixed at 64, the walking level above every builder's y 63 floor.
                // The stalker takes the player's yaw, so from behind it faces the player's back.
                stalker.method_5808(sx, 64.0, sz, player.method_36454(), 0.0f);
                stalker.setEncounterMode(BaseMonsterEntity.ENCOUNTER_BEHIND); // Stalking threaten approach
                world.method_8649(stalker);
                // Only a monster that was actually created is recorded. After a null, the list
                // stays empty and the session waits for the nextEventTick already set in tick.
                session.spawnedMonsters.add(stalker.method_5667());

                // This sound plays at the stalker's spawn point, while both ahead branches play
                // theirs at the player.
                world.method_43128(null, sx, 64.0, sz, class_3417.field_15053, class_3419.field_15251, 0.6f, 0.7f);
            }
        } else if (roll < 0.80f) {
            // STRAIGHT AHEAD VIEW: Silent background watcher coming from deep distance ahead
            double viewAngle = Math.toRadians(player.method_36454() + (world.field_9229.method_43058() - 0.5) * 45.0);
            // Up to ±22.5 degrees of jitter (45 times -0.5 to 0.5) around where the player looks,
            // at 32 up to 44 blocks away.
            double dist = 32.0 + world.field_9229.method_43058() * 12.0;

            double sx = isStripWorld ? stripX : player.method_23317() - Math.sin(viewAngle) * dist;
            // In strip realms the watcher goes to player z plus dist, toward +z, whichever way the
            // player faces.
            double sz = isStripWorld ? player.method_23321() + dist : player.method_23321() + Math.cos(viewAngle) * dist;

            BaseMonsterEntity watcher = chosenType.method_5883(world);
            if (watcher != null) {
                // Yaw plus 180 turns the watcher back toward the player.
                watcher.method_5808(sx, 64.0, sz, player.method_36454() + 180.0f, 0.0f);
                watcher.setEncounterMode(BaseMonsterEntity.ENCOUNTER_DISTANT); // Staring and idle stare
                world.method_8649(watcher);
                session.spawnedMonsters.add(watcher.method_5667());

                // Distant whispering wind sound
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_38068, class_3419.field_15251, 0.8f, 0.5f);
            }
        } else if (session.eventCount >= 2) {
            // SIDE FLANK AMBUSH: Ambushing from periphery vision stalking the player (only from the second event on)
            double ambushAngle = Math.toRadians(player.method_36454() + (world.field_9229.method_43056() ? 150.0 : -150.0));
            // 150 degrees to either side of the view, chosen by method_43056, puts the ambusher 30
            // degrees off straight behind, 12 up to 15 blocks away.
            double dist = 12.0 + world.field_9229.method_43058() * 3.0;

            // In strip realms the ambusher lands behind along -z at x stripX, like the stalker.
            double ax = isStripWorld ? stripX : player.method_23317() - Math.sin(ambushAngle) * dist;
            double az = isStripWorld ? player.method_23321() - dist : player.method_23321() + Math.cos(ambushAngle) * dist;

            BaseMonsterEntity ambush = chosenType.method_5883(world);
            if (ambush != null) {
                // Like the stalker, it takes the player's yaw rather than turning toward the
                // player.
                ambush.method_5808(ax, 64.0, az, player.method_36454(), 0.0f);
                ambush.setEncounterMode(BaseMonsterEntity.ENCOUNTER_AMBUSH); // Chase flank
                world.method_8649(ambush);
                session.spawnedMonsters.add(ambush.method_5667());

                world.method_43128(null, ax, 64.0, az, class_3417.field_14713, class_3419.field_15251, 0.9f, 0.8f);
            }
        } else {
            // FALLBACK AHEAD EVENT
            double viewAngle = Math.toRadians(player.method_36454() + (world.field_9229.method_43058() - 0.5) * 45.0);
            // Same jitter, distance, facing and sound as the ahead branch; it takes the flank
            // share of rolls until eventCount reaches 2.
            double dist = 32.0 + world.field_9229.method_43058() * 12.0;

            double sx = isStripWorld ? stripX : player.method_23317() - Math.sin(viewAngle) * dist;
            double sz = isStripWorld ? player.method_23321() + dist : player.method_23321() + Math.cos(viewAngle) * dist;

            BaseMonsterEntity watcher = chosenType.method_5883(world);
            if (watcher != null) {
                watcher.method_5808(sx, 64.0, sz, player.method_36454() + 180.0f, 0.0f);
                watcher.setEncounterMode(BaseMonsterEntity.ENCOUNTER_DISTANT);
                world.method_8649(watcher);
                session.spawnedMonsters.add(watcher.method_5667());

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_38068, class_3419.field_15251, 0.8f, 0.5f);
            }
        }
    }

    /**
     * Each realm maps to a fixed pair, from which the caller picks uniformly. RAINBOW_PARADISE
     * gets an empty list, and any key not listed falls back to the GREEN_MEADOW pair. List.of
     * returns unmodifiable lists, so callers cannot add to the result.
     */
    public static List<class_1299<BaseMonsterEntity>> getDimensionMonsters(class_5321<class_1937> dim) {
        if (dim.equals(GREEN_MEADOW)) return List.of(ModEntities.MONSTER_1, ModEntities.MONSTER_2);
        if (dim.equals(ENDLESS_HALLWAYS)) return List.of(ModEntities.MONSTER_3, ModEntities.MONSTER_4);
        if (dim.equals(MIRROR_LAKE)) return List.of(ModEntities.MONSTER_7, ModEntities.MONSTER_1);
        if (dim.equals(CRIMSON_DREAM)) return List.of(ModEntities.MONSTER_5, ModEntities.MONSTER_8);
        if (dim.equals(STATIC_VOID)) return List.of(ModEntities.MONSTER_10, ModEntities.MONSTER_9);
        if (dim.equals(PLAYGROUND_RUINS)) return List.of(ModEntities.MONSTER_6, ModEntities.MONSTER_2);
        if (dim.equals(DARK_MONOLITHS)) return List.of(ModEntities.MONSTER_9, ModEntities.MONSTER_4);
        if (dim.equals(ENDLESS_TWILIGHT)) return List.of(ModEntities.MONSTER_8, ModEntities.MONSTER_5);
        if (dim.equals(PITCH_BLACK_VOID)) return List.of(ModEntities.MONSTER_4, ModEntities.MONSTER_10);
        if (dim.equals(RAINBOW_PARADISE)) return List.of(); // Paradise is safe!

        return List.of(ModEntities.MONSTER_1, ModEntities.MONSTER_2);
    }
}
