/*
 * Runs /land and /peltarix through host.command, which returns 1 for the successful commands and 0
 * for the failing ones tested here. It then checks the lines the player receives, the inventory,
 * spawned entities, the current world and the language file. The language setting lives in
 * ModLanguageManager statics and in a config file, so the test that changes it restores English in
 * a finally block.
 */
package com.peltarix.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltarix.config.ModLanguageManager;
import com.peltarix.entity.BaseMonsterEntity;
import com.peltarix.entity.ModEntities;

import host.Host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1661;
import net.minecraft.class_1799;

import org.junit.jupiter.api.Test;

/** J2-J7: the /land and /peltarix commands as the player types them at the console. */
class PeltaRixCommandTest {

    @Test
    void helpPrintsTitleAndLines() {
        Host host = Host.start();
        // Both roots print the same 9-line help.
        for (String root : List.of("/land", "/peltarix")) {
            host.command(root + " help");
            List<String> lines = host.drainReceived();
            assertEquals(9, lines.size());
            assertEquals("[feedback] === The Land: Dreamcore & Horror ===", lines.get(0));
            assertEquals("[feedback] /land pills - Get sleeping pills and sedative items", lines.get(8));
        }
    }

    @Test
    void listsShowRealmsWithTeleportButtonsAndMonsters() {
        Host host = Host.start();
        host.command("/land list");
        List<String> all = host.drainReceived();
        assertEquals(22, all.size());
        for (int n = 1; n <= 10; n++) {
            assertTrue(all.get(n).startsWith("[feedback] [" + n + "] "), all.get(n));
            assertTrue(all.get(n).contains(" [TP]{click: /land tp " + n + "} - "), all.get(n));
        }
        assertEquals("[feedback] - Monster 10: Flying Harpy (Hovers, swoops down and dive-attacks)", all.get(21));
        for (String dims : List.of("/land list dims", "/land list dimensions")) {
            host.command(dims);
            assertEquals(all.subList(0, 11), host.drainReceived());
        }
        host.command("/land list monsters");
        assertEquals(all.subList(11, 22), host.drainReceived());
    }

    @Test
    void languageSwitchesMessagesAndIsReadBackAtStart() throws Exception {
        Host host = Host.start();
        Path file = FabricLoader.getInstance().getConfigDir().resolve("the_land_lang.txt");
        try {
            // Switching writes the language code to the_land_lang.txt in the config directory.
            host.command("/land lang ru");
            String saved = Files.readString(file);
            assertEquals("ru", saved);
            host.command("/land door");
            assertEquals(List.of("[feedback] Язык мода The Land переключен на: Русский",
                    "[feedback] Выдана 1x Чёрная дверь (Портал в измерения)"), host.drainReceived());
            host.command("/land lang en");
            assertEquals("en", Files.readString(file));
            host.command("/land door");
            // Index 1 skips the language-switch confirmation line.
            assertEquals("[feedback] Gave 1x Black Door (Dimension Portal)", host.drainReceived().get(1));
            Files.writeString(file, saved);
            ModLanguageManager.load();
            host.command("/land help");
            assertEquals("[feedback] /land lang <en|ru> - Переключить язык", host.drainReceived().get(5));
        } finally {
            // The static language state carries over to later tests in the same JVM, so it is
            // reset to English however the test ends.
            ModLanguageManager.setLanguage(ModLanguageManager.Language.EN);
        }
    }

    @Test
    void giveCommandsPutTheStacksInTheInventory() {
        Host host = Host.start();
        for (String give : List.of("door", "white_door", "black_block", "rainbow", "flesh", "wireframe", "pills", "tools", "egg 3", "eggs")) {
            // Each give command returns 1 and prints one line, giving 10 lines for the 10
            // commands.
            assertEquals(1, host.command("/land " + give), give);
        }
        List<String> lines = host.drainReceived();
        assertEquals(10, lines.size());
        assertEquals("[feedback] Gave 1x Monster 3 Spawn Egg", lines.get(8));
        String[] expected = ("black_door 1 white_door 1 pure_black_block 64 rainbow_block 64 flesh_block 64 wireframe_block 64"
                + " sleeping_pills 4 sedative_pill 16 sedative_vial 4 dream_shard 8 rainbow_sword 1 rainbow_pickaxe 1"
                + " rainbow_essence 16 flesh_essence 16 void_essence 16 wireframe_matrix 16 twilight_resin 16").split(" ");
        class_1661 inventory = host.player.method_31548();
        for (int i = 0; i < expected.length; i += 2) {
            assertEquals(Integer.parseInt(expected[i + 1]), inventory.count(Host.item("the-land:" + expected[i])), expected[i]);
        }
        for (int id = 1; id <= 10; id++) {
            // The egg for monster 3 is counted twice, since both egg 3 and eggs give one of it.
            assertEquals(id == 3 ? 2 : 1, inventory.count(Host.item("the-land:monster_" + id + "_spawn_egg")), "egg " + id);
        }
    }

    @Test
    void spawnPutsTheMonsterThreeBlocksAheadFacingThePlayer() {
        Host host = Host.start();
        host.command("/land tp 2");
        host.turn(90.0F, 0.0F);
        // Facing yaw 90 in realm 2, the monster lands three blocks toward minus x, at x -2.5 and z
        // 0.5, turned 180 degrees to yaw 270 so that it faces the player.
        assertEquals(1, host.command("/land spawn 7"));
        BaseMonsterEntity monster = (BaseMonsterEntity) host.entities().get(0);
        // MONSTER_TYPES is zero-based, so id 7 is index 6.
        assertSame(ModEntities.MONSTER_TYPES.get(6), monster.method_5864());
        assertSame(host.world(), monster.method_37908());
        assertEquals(-2.5, monster.method_23317(), 1e-9);
        assertEquals(64.0, monster.method_23318(), 1e-9);
        assertEquals(0.5, monster.method_23321(), 1e-9);
        assertEquals(270.0F, monster.method_36454());
    }

    @Test
    void moodSetsMonstersWithin48AndCountsThem() {
        Host host = Host.start();
        host.command("/land spawn 1");
        // The second monster is 60 blocks away, outside the 48-block radius, so only the first is
        // changed and counted.
        host.move(60, 0, 0);
        host.command("/land spawn 2");
        host.move(-60, 0, 0);
        host.drainReceived();
        assertEquals(1, host.command("/land mood angry"));
        assertEquals(List.of("[feedback] Set mood of 1 nearby monsters to: ANGRY"), host.drainReceived());
        List<BaseMonsterEntity> monsters = host.entities().stream().map(BaseMonsterEntity.class::cast).toList();
        assertEquals(2, monsters.get(0).getMood());
        assertEquals(0, monsters.get(1).getMood());
    }

    @Test
    void moodWordsMapToLevels() {
        Host host = Host.start();
        host.command("/land spawn 5");
        BaseMonsterEntity monster = (BaseMonsterEntity) host.entities().get(0);
        // Word and level pairs: matching ignores case, and zloy maps to 2 like angry.
        String[] words = "angry 2 mid 1 zloy 2 calm 0 aggressive 2 neutral 1 happy 0 MID 1 Angry 2".split(" ");
        for (int i = 0; i < words.length; i += 2) {
            host.command("/land mood " + words[i]);
            assertEquals(Integer.parseInt(words[i + 1]), monster.getMood(), words[i]);
        }
    }

    @Test
    void argumentsOutsideTheTreeEndInAnErrorAndRunNothing() {
        Host host = Host.start();
        // Each line breaks the argument rules: id 0 for spawn and 11 for egg outside 1 to 10,
        // realm 12, a non-number, an unknown literal, a bare root, missing arguments, an unknown
        // language and an extra word.
        for (String line : List.of("/land spawn 0", "/land egg 11", "/land tp 12", "/land egg x", "/land bogus", "/land",
                "/land spawn", "/land mood", "/land lang de", "/peltarix door now")) {
            assertEquals(0, host.command(line), line);
            List<String> lines = host.drainReceived();
            assertEquals(1, lines.size(), line);
            assertTrue(lines.get(0).startsWith("[error] "), line);
        }
        // Nothing ran: there are no entities, the inventory is empty, the player is still in the
        // world from method_30002, and English is still set.
        assertTrue(host.entities().isEmpty());
        assertTrue(host.player.method_31548().field_7547.stream().allMatch(class_1799::method_7960));
        assertSame(host.server.method_30002(), host.world());
        assertFalse(ModLanguageManager.isRussian());
    }

    @Test
    void onlyOperatorsChangeTheGame() {
        Host host = Host.start();
        // At level 0 every command that changes the game is rejected, while help, list and quest
        // still return 1.
        host.permissionLevel = 0;
        for (String line : List.of("/land spawn 3", "/land door", "/land tp 2", "/land lang ru", "/peltarix heal")) {
            assertEquals(0, host.command(line), line);
            assertTrue(host.drainReceived().get(0).startsWith("[error] "), line);
        }
        assertTrue(host.entities().isEmpty());
        assertTrue(host.player.method_31548().field_7547.stream().allMatch(class_1799::method_7960));
        assertSame(host.server.method_30002(), host.world());
        assertFalse(ModLanguageManager.isRussian());
        for (String line : List.of("/land help", "/land list", "/land quest")) {
            assertEquals(1, host.command(line), line);
        }
    }
}
