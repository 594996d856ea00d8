/*
 * Registers the mod's chat command tree under two root names, "land" and "peltarix", and runs each
 * subcommand against the command's source. buildTree builds the same literal and argument tree for
 * each root. Subcommands that change the game are wrapped by operatorLiteral so they need
 * permission level 2. Each executor fetches the source's player, stops with result 0 when there is
 * none, calls the dimension, dream, paralysis, quest, language, item or entity code, and reports
 * back through chat feedback. The text is chosen through ModLanguageManager, so output follows
 * whichever language was last set.
 */
package com.peltarix.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.peltarix.block.ModBlocks;
import com.peltarix.config.ModLanguageManager;
import com.peltarix.dream.DreamManager;
import com.peltarix.dream.SleepParalysisManager;
import com.peltarix.entity.BaseMonsterEntity;
import com.peltarix.entity.ModEntities;
import com.peltarix.item.ModItems;
import com.peltarix.mechanic.MindPurificationManager;
import com.peltarix.world.ModDimensions;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.class_7157;

public class PeltaRixCommand {

    /**
     * Entry point handed the dispatcher. Only the dispatcher is used here; registryAccess and
     * environment are accepted but ignored, so registration is the same in every environment.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) {
        // Each root gets a freshly built tree rather than a shared node, so "/land tp 3" and
        // "/peltarix tp 3" reach the same executors independently.
        dispatcher.register(buildTree("land"));
        dispatcher.register(buildTree("peltarix"));
    }

    /**
     * Builds one root literal with all subcommands attached. Brigadier's
     * IntegerArgumentType.integer(1, 10) rejects a parsed value outside 1..10 before any executor
     * runs, so "/land tp 11" never reaches teleportDim. "list" has its own executor and also child
     * literals, so "/land list" prints everything while "/land list dims" prints only dimensions.
     * "dims" and "dimensions" are aliases for the same method.
     */
    private static LiteralArgumentBuilder<class_2168> buildTree(String root) {
        // Only help, quest and list (with its children) are plain literals open to every source.
        // Every other branch goes through operatorLiteral.
        return class_2170.method_9247(root)
                .then(class_2170.method_9247("help").executes(PeltaRixCommand::showHelp))
                .then(operatorLiteral("spawn")
                        .then(class_2170.method_9244("id", IntegerArgumentType.integer(1, 10))
                                .executes(PeltaRixCommand::spawnMonster)))
                .then(operatorLiteral("egg")
                        .then(class_2170.method_9244("id", IntegerArgumentType.integer(1, 10))
                                .executes(PeltaRixCommand::giveEgg)))
                .then(operatorLiteral("eggs").executes(PeltaRixCommand::giveAllEggs))
                .then(operatorLiteral("door").executes(PeltaRixCommand::giveDoor))
                .then(operatorLiteral("white_door").executes(PeltaRixCommand::giveWhiteDoor))
                .then(operatorLiteral("black_block").executes(PeltaRixCommand::giveBlackBlock))
                .then(operatorLiteral("rainbow").executes(PeltaRixCommand::giveRainbowBlock))
                .then(operatorLiteral("flesh").executes(PeltaRixCommand::giveFleshBlock))
                .then(operatorLiteral("wireframe").executes(PeltaRixCommand::giveWireframeBlock))
                .then(operatorLiteral("pills").executes(PeltaRixCommand::givePills))
                .then(operatorLiteral("tools").executes(PeltaRixCommand::giveRainbowTools))
                .then(class_2170.method_9247("quest").executes(PeltaRixCommand::showQuestStatus))
                .then(operatorLiteral("heal").executes(PeltaRixCommand::toggleMindHealing))
                .then(operatorLiteral("lang")
                        .then(class_2170.method_9247("en").executes(ctx -> setLanguage(ctx, ModLanguageManager.Language.EN)))
                        .then(class_2170.method_9247("ru").executes(ctx -> setLanguage(ctx, ModLanguageManager.Language.RU))))
                .then(operatorLiteral("tp")
                        .then(class_2170.method_9244("dim", IntegerArgumentType.integer(1, 10))
                                .executes(PeltaRixCommand::teleportDim)))
                .then(operatorLiteral("dream").executes(PeltaRixCommand::triggerDream))
                .then(operatorLiteral("paralysis").executes(PeltaRixCommand::triggerParalysis))
                .then(operatorLiteral("screamer").executes(PeltaRixCommand::triggerScreamerCommand))
                .then(operatorLiteral("mood")
                        .then(class_2170.method_9244("level", StringArgumentType.word())
                                .executes(PeltaRixCommand::setNearbyMood)))
                .then(class_2170.method_9247("list")
                        .executes(PeltaRixCommand::listAll)
                        .then(class_2170.method_9247("dims").executes(PeltaRixCommand::listDimensions))
                        .then(class_2170.method_9247("dimensions").executes(PeltaRixCommand::listDimensions))
                        .then(class_2170.method_9247("monsters").executes(PeltaRixCommand::listMonsters)));
    }

    /** A subcommand that changes the game: for operators only (permission level 2, as /give and /tp). Help, list and quest are for everyone. */
    private static LiteralArgumentBuilder<class_2168> operatorLiteral(String name) {
        // The requires predicate is checked by Brigadier per source, so a source below level 2 can
        // neither run nor be offered this branch or anything beneath it.
        return class_2170.method_9247(name).requires(source -> source.method_9259(2));
    }

    /**
     * Prints a fixed header and eight usage lines and always returns 1. The lines name only the
     * "/land" root even though "/peltarix" accepts the same commands. The header is not passed
     * through the language manager, so it stays in English.
     */
    private static int showHelp(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        // Each message is handed over as a supplier lambda, so the component is built only when
        // the feedback is actually sent.
        source.method_9226(() -> class_2561.method_43470("=== The Land: Dreamcore & Horror ===").method_27695(class_124.field_1065, class_124.field_1067), false);
        source.method_9226(() -> ModLanguageManager.text("/land tp <1-10> - Teleport to Dreamcore Dimension", "/land tp <1-10> - Телепорт в измерение дримкора").method_27692(class_124.field_1054), false);
        source.method_9226(() -> ModLanguageManager.text("/land list - List all 10 dimensions and 10 monsters", "/land list - Список всех 10 измерений и 10 монстров").method_27692(class_124.field_1054), false);
        source.method_9226(() -> ModLanguageManager.text("/land paralysis - Trigger sleep paralysis test", "/land paralysis - Запустить тест сонного паралича").method_27692(class_124.field_1054), false);
        source.method_9226(() -> ModLanguageManager.text("/land screamer - Trigger screen jumpscare", "/land screamer - Протестировать экранный скример").method_27692(class_124.field_1054), false);
        source.method_9226(() -> ModLanguageManager.text("/land lang <en|ru> - Switch language", "/land lang <en|ru> - Переключить язык").method_27692(class_124.field_1054), false);
        source.method_9226(() -> ModLanguageManager.text("/land eggs - Give spawn eggs for all monsters", "/land eggs - Выдать яйца призыва всех монстров").method_27692(class_124.field_1054), false);
        source.method_9226(() -> ModLanguageManager.text("/land door / white_door / rainbow / flesh / wireframe - Get blocks", "/land door / white_door / rainbow / flesh / wireframe - Получить блоки").method_27692(class_124.field_1054), false);
        source.method_9226(() -> ModLanguageManager.text("/land pills - Get sleeping pills and sedative items", "/land pills - Получить снотворные таблетки и успокоительные").method_27692(class_124.field_1054), false);
        return 1;
    }

    /**
     * Runs both listings in order, dimensions first, and ignores their results. It returns 1 even
     * when nothing was printed.
     */
    private static int listAll(CommandContext<class_2168> context) {
        listDimensions(context);
        listMonsters(context);
        return 1;
    }

    /**
     * Prints one clickable line per row of the local table and always returns 1.
     */
    private static int listDimensions(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        source.method_9226(() -> ModLanguageManager.text("=== The Land Dimensions (Click to Teleport) ===", "=== Измерения The Land (Нажмите для телепорта) ===").method_27695(class_124.field_1075, class_124.field_1067), false);
        // Each row is {id, English name, Russian name, English description}. Only the name column
        // is localized; the description is printed in English in both languages.
        String[][] dims = {{"1", "Green Meadow", "Зелёная поляна", "Endless grassy field, chase to White Door at Z=50"}, {"2", "The Backrooms", "Жёлтые коридоры (Backrooms)", "Endless yellow liminal hallways and fluorescent hum"}, {"3", "Mirror Lake", "Зеркальное озеро", "Reflective waters and quartz stepping-stone path"}, {"4", "Crimson Desert", "Багровый сон", "Blood red sand dunes and weeping crying obsidian monoliths"}, {"5", "Cosmic Pathway", "Космический путь", "Floating bridge over the bottomless void to White Door"}, {"6", "Playground Ruins", "Заброшенная площадка", "Eerie liminal playground with slides and swings"}, {"7", "Wireframe Matrix", "Вайрфрейм матрица", "Neon cyan 3D cybernetic grid and walkway over void"}, {"8", "Endless Dark Forest", "Бесконечный тёмный лес", "Endless misty forest of tall spruce trees"}, {"9", "Pitch Black Void", "Чистая чёрная пустота", "Infinite pitch black floor, radiant glowing White Door"}, {"10", "Rainbow Paradise", "Радужный рай", "100% rainbow floor, colorful animals, sky rainbow arch"}};
        for (String[] dim : dims) {
            String id = dim[0];
            String nameEn = dim[1];
            String nameRu = dim[2];
            String desc = dim[3];
            // The language is read once per row, so a language switch takes effect on the next
            // listing without any caching.
            String title = ModLanguageManager.isRussian() ? nameRu : nameEn;
            class_5250 line = class_2561.method_43470("[" + id + "] " + title + " ").method_27692(class_124.field_1076);
            // Builds the "[TP]" button. Its click event runs "/land tp <id>" and its hover text
            // shows the chosen title. Because that command passes through operatorLiteral, a click
            // from a source below level 2 is rejected even though the button is shown to everyone.
            class_5250 tpBtn = class_2561.method_43470("[TP]").method_27695(class_124.field_1060, class_124.field_1067).method_27694(style -> style.method_10958(new class_2558(class_2558.class_2559.field_11750, "/land tp " + id)).method_10949(new class_2568(class_2568.class_5247.field_24342, class_2561.method_43470("Click to teleport to " + title))));
            source.method_9226(() -> line.method_10852(tpBtn).method_10852(class_2561.method_43470(" - " + desc).method_27692(class_124.field_1080)), false);
        }
        return 1;
    }

    /**
     * Same pattern as listDimensions but without click events. Each row is {id, English name,
     * Russian name, English description}, and only the name follows the language setting.
     */
    private static int listMonsters(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        source.method_9226(() -> ModLanguageManager.text("=== The Land Monsters ===", "=== Монстры The Land ===").method_27695(class_124.field_1079, class_124.field_1067), false);
        String[][] monsters = {{"1", "Stalker Humanoid", "Гуманоидный преследователь", "Runs and stalks the player"}, {"2", "Creepy Crawler", "Ползучая тварь", "Small, fast and aggressive runner"}, {"3", "Shadow Lurker", "Теневой ловец", "Flanks from behind in darkness"}, {"4", "Faceless Observer", "Безликий наблюдатель", "Stares and causes hallucinations"}, {"5", "Slender Entity", "Высокая стройная сущность", "Tall towering figure on the path"}, {"6", "Giant Colossus", "Исполин / Колосс", "Massive entity shaking the ground with footsteps"}, {"7", "Void Entity", "Сущность Бездны", "Wanders in wireframe and void spaces"}, {"8", "Spectral Stalker", "Призрачный преследователь", "Disappears when looked at directly in calm mode"}, {"9", "The Weaver", "Ткач кошмаров", "Weaves nightmares and blinds players"}, {"10", "Flying Harpy", "Летающая сущность", "Hovers, swoops down and dive-attacks"}};
        for (String[] m : monsters) {
            String id = m[0];
            String name = ModLanguageManager.isRussian() ? m[2] : m[1];
            String desc = m[3];
            source.method_9226(() -> class_2561.method_43470("- Monster " + id + ": " + name + " (" + desc + ")").method_27692(class_124.field_1080), false);
        }
        return 1;
    }

    /**
     * The dimension number is already limited to 1..10 by the argument type. The actual move is
     * done by ModDimensions.teleportToDimension, and the success message is sent right after that
     * call returns.
     */
    private static int teleportDim(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        // method_44023 yields null when the source has no player. Every player-bound executor in
        // this class returns 0 silently in that case instead of sending an error.
        if (player == null) {
            return 0;
        }
        int dim = IntegerArgumentType.getInteger(context, "dim");
        ModDimensions.teleportToDimension(player, dim);
        source.method_9226(() -> ModLanguageManager.text("Teleported to Dreamcore Dimension " + dim + "!", "Телепортирован в измерение дримкора " + dim + "!").method_27692(class_124.field_1064), false);
        return 1;
    }

    /**
     * Passes the fixed argument 1 to DreamManager.pullIntoDream and sends no feedback of its own.
     */
    private static int triggerDream(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            return 0;
        }
        DreamManager.pullIntoDream(player, 1);
        return 1;
    }

    private static int triggerParalysis(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            return 0;
        }
        // Unlike the screamer command, this one sends no confirmation message.
        SleepParalysisManager.startParalysis(player);
        return 1;
    }

    private static int triggerScreamerCommand(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            return 0;
        }
        // Passes the fixed argument 8 to triggerScreamer, then confirms in chat.
        SleepParalysisManager.triggerScreamer(player, 8);
        source.method_9226(() -> ModLanguageManager.text("Triggered screamer jumpscare!", "Скример запущен!").method_27692(class_124.field_1061), false);
        return 1;
    }

    private static int giveDoor(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            return 0;
        }
        // One unit per call: the stack is built with no count argument, whereas the block commands
        // below pass 64 explicitly.
        player.method_31548().method_7398(new class_1799(ModBlocks.BLACK_DOOR_ITEM));
        source.method_9226(() -> ModLanguageManager.text("Gave 1x Black Door (Dimension Portal)", "Выдана 1x Чёрная дверь (Портал в измерения)").method_27692(class_124.field_1063), false);
        return 1;
    }

    private static int giveWhiteDoor(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            return 0;
        }
        player.method_31548().method_7398(new class_1799(ModBlocks.WHITE_DOOR_ITEM));
        source.method_9226(() -> ModLanguageManager.text("Gave 1x White Door (Radiant Portal)", "Выдана 1x Белая дверь (Светящийся портал)").method_27692(class_124.field_1068), false);
        return 1;
    }

    private static int giveBlackBlock(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            return 0;
        }
        // The stack size is fixed at 64 here and in the rainbow, flesh and wireframe commands. The
        // feedback text repeats that number by hand, so both must be changed together.
        player.method_31548().method_7398(new class_1799(ModBlocks.PURE_BLACK_BLOCK_ITEM, 64));
        source.method_9226(() -> ModLanguageManager.text("Gave 64x Pure Black Void Block", "Выдано 64x Чисто чёрных блоков пустоты").method_27692(class_124.field_1063), false);
        return 1;
    }

    private static int giveRainbowBlock(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            return 0;
        }
        player.method_31548().method_7398(new class_1799(ModBlocks.RAINBOW_BLOCK_ITEM, 64));
        source.method_9226(() -> ModLanguageManager.text("Gave 64x Rainbow Block", "Выдано 64x Радужных блоков").method_27692(class_124.field_1076), false);
        return 1;
    }

    private static int giveFleshBlock(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            return 0;
        }
        player.method_31548().method_7398(new class_1799(ModBlocks.FLESH_BLOCK_ITEM, 64));
        source.method_9226(() -> ModLanguageManager.text("Gave 64x Flesh Block", "Выдано 64x Блоков плоти").method_27692(class_124.field_1079), false);
        return 1;
    }

    private static int giveWireframeBlock(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            return 0;
        }
        player.method_31548().method_7398(new class_1799(ModBlocks.WIREFRAME_BLOCK_ITEM, 64));
        source.method_9226(() -> ModLanguageManager.text("Gave 64x Wireframe Block", "Выдано 64x Вайрфрейм блоков сетки").method_27692(class_124.field_1075), false);
        return 1;
    }

    private static int givePills(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            return 0;
        }
        // Hands over four separate stacks in this order: sleeping pills ×4, sedative pills ×16,
        // sedative vials ×4, dream shards ×8. A single message follows after all of them.
        player.method_31548().method_7398(new class_1799(ModItems.SLEEPING_PILLS, 4));
        player.method_31548().method_7398(new class_1799(ModItems.SEDATIVE_PILL, 16));
        player.method_31548().method_7398(new class_1799(ModItems.SEDATIVE_VIAL, 4));
        player.method_31548().method_7398(new class_1799(ModItems.DREAM_SHARD, 8));
        source.method_9226(() -> ModLanguageManager.text("Gave anti-nightmare pills, sedative vials and dream shards", "Выданы снотворные таблетки, успокоительные капли и осколки сна").method_27692(class_124.field_1075), false);
        return 1;
    }

    private static int giveRainbowTools(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            return 0;
        }
        // The sword and pickaxe are single units, and each of the five essence or material stacks
        // is 16.
        player.method_31548().method_7398(new class_1799(ModItems.RAINBOW_SWORD));
        player.method_31548().method_7398(new class_1799(ModItems.RAINBOW_PICKAXE));
        player.method_31548().method_7398(new class_1799(ModItems.RAINBOW_ESSENCE, 16));
        player.method_31548().method_7398(new class_1799(ModItems.FLESH_ESSENCE, 16));
        player.method_31548().method_7398(new class_1799(ModItems.VOID_ESSENCE, 16));
        player.method_31548().method_7398(new class_1799(ModItems.WIREFRAME_MATRIX, 16));
        player.method_31548().method_7398(new class_1799(ModItems.TWILIGHT_RESIN, 16));
        source.method_9226(() -> ModLanguageManager.text("Gave Rainbow Sword, Pickaxe, and Quest Essences!", "Выдан Радужный Меч, Кирка и эссенции квеста!").method_27692(class_124.field_1076), false);
        return 1;
    }

    /**
     * Open to every source, since it is a plain literal. Output goes to the player through
     * method_7353, not to the command source, and only the player is shown.
     */
    private static int showQuestStatus(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player == null) {
            return 0;
        }
        // The count is looked up by the player's UUID, while the healed flag is queried with the
        // player object. Both come from MindPurificationManager.
        int count = MindPurificationManager.getPurifiedCount(player.method_5667());
        boolean healed = MindPurificationManager.isMindHealed(player);
        player.method_7353(class_2561.method_43470("=== [QUEST: MIND PURIFICATION] ===").method_27695(class_124.field_1065, class_124.field_1067), false);
        // The "/10" is fixed text and is not derived from any list size. The color of the progress
        // line depends on the healed flag.
        player.method_7353(ModLanguageManager.text("Progress: " + count + "/10 Nightmare Entities Purified.", "Прогресс: " + count + "/10 Сущностей кошмара очищено.").method_27692(healed ? class_124.field_1060 : class_124.field_1054), false);
        if (healed) {
            player.method_7353(ModLanguageManager.text("\u2726 YOUR MIND IS FULLY HEALED! Nightmares and sleep paralysis are gone.", "\u2726 ВАШ РАЗУМ ПОЛНОСТЬЮ ИСЦЕЛЁН! Кошмары и сонный паралич побеждены.").method_27695(class_124.field_1076, class_124.field_1067), false);
        } else {
            player.method_7353(ModLanguageManager.text("Hit each nightmare monster with the Rainbow Sword to purify it.", "Ударьте каждого кошмарного монстра Радужным Мечом, чтобы очистить его.").method_27692(class_124.field_1075), false);
        }
        return 1;
    }

    /**
     * Flips the stored healed state. It reads the current value first, then writes its negation,
     * so calling it twice restores the original state.
     */
    private static int toggleMindHealing(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player == null) {
            return 0;
        }
        boolean currentlyHealed = MindPurificationManager.isMindHealed(player);
        MindPurificationManager.setFullyHealed(player.method_5667(), !currentlyHealed);
        // The message is built from the new value, the negation of what was read. For example, if
        // the player was unhealed, it prints "HEALED".
        player.method_7353(ModLanguageManager.text("Mind Healing toggled: " + (!currentlyHealed ? "HEALED" : "UNHEALED"), "Исцеление разума переключено: " + (!currentlyHealed ? "ИСЦЕЛЁН" : "НЕ ИСЦЕЛЁН")).method_27692(class_124.field_1065), false);
        return 1;
    }

    /**
     * ModLanguageManager.setLanguage takes no player, so this call does not tie the choice to the
     * issuing player. Afterwards, every later text(...) choice follows the new language.
     */
    private static int setLanguage(CommandContext<class_2168> context, ModLanguageManager.Language lang) {
        ModLanguageManager.setLanguage(lang);
        class_2168 source = context.getSource();
        // The confirmation is written directly in the target language rather than through
        // text(...). It therefore reads in the newly chosen language whatever the setting was
        // before.
        if (lang == ModLanguageManager.Language.RU) {
            source.method_9226(() -> class_2561.method_43470("Язык мода The Land переключен на: Русский").method_27692(class_124.field_1060), false);
        } else {
            source.method_9226(() -> class_2561.method_43470("The Land language set to: English").method_27692(class_124.field_1060), false);
        }
        return 1;
    }

    /**
     * Maps a typed word to one of three mood constants, applies it to every BaseMonsterEntity in a
     * box around the player, and returns how many were changed. That count is 0 when none are
     * nearby.
     */
    private static int setNearbyMood(CommandContext<class_2168> context) {
        int mood;
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            return 0;
        }
        // Lower-casing first makes matching case-insensitive, so "ANGRY" and "Angry" both select
        // the aggressive mood.
        String level = StringArgumentType.getString(context, "level").toLowerCase();
        switch (level) {
            case "angry": 
            case "zloy": 
            case "aggressive": {
                mood = BaseMonsterEntity.MOOD_AGGRESSIVE;
                break;
            }
            case "mid": 
            case "neutral": {
                mood = BaseMonsterEntity.MOOD_NEUTRAL;
                break;
            }
            // Any word not listed above, including "calm" itself or a typo, falls through to
            // MOOD_CALM. The feedback still repeats the typed word in upper case.
            default: {
                mood = BaseMonsterEntity.MOOD_CALM;
            }
        }
        // The box is the player's own bounding box grown by 48.0, so its reach is measured from
        // the player's edges rather than from a single point.
        class_238 box = player.method_5829().method_1014(48.0);
        // The filter e -> true accepts every entity of the class inside the box. The search runs
        // in the player's current world only.
        List<BaseMonsterEntity> monsters = player.method_37908().method_8390(BaseMonsterEntity.class, box, e -> true);
        for (BaseMonsterEntity monster : monsters) {
            monster.setMood(mood);
        }
        source.method_9226(() -> class_2561.method_43470("Set mood of " + monsters.size() + " nearby monsters to: " + level.toUpperCase()).method_27692(class_124.field_1061), false);
        // The command result is the number of monsters changed, not 1, so a call with no monsters
        // in range reports 0.
        return monsters.size();
    }

    /**
     * Spawns the monster type at index id-1 of ModEntities.MONSTER_TYPES, three blocks ahead of
     * the player along the look direction, turned to face the player.
     */
    private static int spawnMonster(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            return 0;
        }
        int id = IntegerArgumentType.getInteger(context, "id");
        // This is a second bound on top of the argument's 1..10 range. If MONSTER_TYPES holds
        // fewer entries, for example 8, then id 9 or 10 gets the error message instead of an
        // out-of-range list access.
        if (id >= 1 && id <= ModEntities.MONSTER_TYPES.size()) {
            class_1299<BaseMonsterEntity> type = ModEntities.MONSTER_TYPES.get(id - 1);
            class_3218 world = player.method_51469();
            // The look vector is scaled to length 3 and added to the player's position. For
            // example, a player at (0, 64, 0) looking level along +Z gives a spawn point of (0,
            // 64, 3).
            class_243 look = player.method_5720().method_1021(3.0);
            class_243 spawnPos = player.method_19538().method_1019(look);
            // method_5883 can return null, and that case is reported as "Failed to spawn monster."
            // with result 0.
            BaseMonsterEntity monster = type.method_5883(world);
            if (monster != null) {
                // Adding 180 to the player's yaw points the monster back toward the player; a
                // player at yaw 0 yields a monster at yaw 180. Its pitch is set to 0.
                monster.method_5808(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350, player.method_36454() + 180.0f, 0.0f);
                world.method_8649(monster);
                source.method_9226(() -> ModLanguageManager.text("Spawned Monster " + id + "!", "Монстр " + id + " успешно призван!").method_27692(class_124.field_1060), false);
                return 1;
            }
            source.method_9213(ModLanguageManager.text("Failed to spawn monster.", "Не удалось призвать монстра."));
            return 0;
        }
        source.method_9213(ModLanguageManager.text("Monster ID must be between 1 and 10!", "ID монстра должен быть от 1 до 10!"));
        return 0;
    }

    /**
     * Uses the same 1-based index as spawnMonster, but into ModItems.SPAWN_EGGS. The same size
     * check turns an id beyond the list into an error, with result 0.
     */
    private static int giveEgg(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            return 0;
        }
        int id = IntegerArgumentType.getInteger(context, "id");
        if (id >= 1 && id <= ModItems.SPAWN_EGGS.size()) {
            class_1792 egg = ModItems.SPAWN_EGGS.get(id - 1);
            player.method_31548().method_7398(new class_1799(egg));
            source.method_9226(() -> ModLanguageManager.text("Gave 1x Monster " + id + " Spawn Egg", "Выдано яйцо призыва Монстра " + id).method_27692(class_124.field_1054), false);
            return 1;
        }
        source.method_9213(ModLanguageManager.text("Monster ID must be between 1 and 10!", "ID монстра должен быть от 1 до 10!"));
        return 0;
    }

    /**
     * Hands one egg of each entry in SPAWN_EGGS, in list order. An empty list gives nothing but
     * still sends the message and returns 1.
     */
    private static int giveAllEggs(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            return 0;
        }
        for (class_1792 egg : ModItems.SPAWN_EGGS) {
            player.method_31548().method_7398(new class_1799(egg));
        }
        source.method_9226(() -> ModLanguageManager.text("Gave all 10 Monster Spawn Eggs!", "Выданы яйца призыва всех 10 монстров!").method_27692(class_124.field_1065), false);
        return 1;
    }
}
