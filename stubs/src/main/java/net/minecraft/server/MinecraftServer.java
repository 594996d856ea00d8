// Host stand-in: the server. Start builds the command tree and loads the worlds (a flat overworld,
// and one world per data/<namespace>/dimension/<name>.json on the classpath); a tick ticks every
// world, lets the night pass once every overworld player has slept 100 ticks, then fires
// END_SERVER_TICK.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_7157;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class MinecraftServer {
    private static final int MIN_Y = -64;

    private final long seed;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public MinecraftServer(long seed) {
        this.seed = seed;
    }

    public void start() {
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.field_25419);
        method_3735();
    }

    protected void method_3735() {
        List<class_2680> overworld = new ArrayList<>(Collections.nCopies(127, class_2246.field_10340.method_9564()));
        overworld.add(class_2246.field_10219.method_9564());
        worlds.put(class_1937.field_25179, new class_3218(class_1937.field_25179, seed, MIN_Y, overworld));
        try {
            Enumeration<URL> roots = MinecraftServer.class.getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                loadDimensions(roots.nextElement());
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the dimension files", e);
        }
    }

    private void loadDimensions(URL root) throws IOException {
        URI uri = URI.create(root.toString());
        FileSystem jar = null;
        if (uri.getScheme().equals("jar")) {
            try {
                jar = FileSystems.newFileSystem(uri, Map.of());
            } catch (FileSystemAlreadyExistsException e) {
                jar = FileSystems.getFileSystem(uri);
            }
        }
        Path data = Path.of(uri);
        try (Stream<Path> files = Files.walk(data)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".json")).toList()) {
                Path rel = data.relativize(file);
                if (rel.getNameCount() == 3 && rel.getName(1).toString().equals("dimension")) {
                    String name = rel.getName(2).toString().replace(".json", "");
                    class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, new class_2960(rel.getName(0).toString(), name));
                    try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                        worlds.put(key, new class_3218(key, seed, MIN_Y, layers(JsonParser.parseReader(r).getAsJsonObject())));
                    }
                }
            }
        } finally {
            if (jar != null) {
                jar.close();
            }
        }
    }

    /** The flat generator's layers, bottom up; an empty list is a void. */
    private static List<class_2680> layers(JsonObject dimension) {
        List<class_2680> layers = new ArrayList<>();
        // Reads only the flat generator's layers. Minecraft's dimension files can name any
        // generator and a dimension type.
        JsonObject settings = dimension.getAsJsonObject("generator").getAsJsonObject("settings");
        for (JsonElement layer : settings.getAsJsonArray("layers")) {
            JsonObject o = layer.getAsJsonObject();
            class_2248 block = class_7923.field_41175.get(new class_2960(o.get("block").getAsString()));
            if (block == null) {
                throw new IllegalStateException("Unknown block in dimension layers: " + o.get("block"));
            }
            layers.addAll(Collections.nCopies(o.get("height").getAsInt(), block.method_9564()));
        }
        return layers;
    }

    public void tick() {
        for (class_3218 world : new ArrayList<>(worlds.values())) {
            world.tick();
        }
        List<class_3222> sleepers = method_30002().method_18456();
        // Wakes the sleepers without moving the time of day. Minecraft also skips to morning, and
        // a game rule sets the share of players who must sleep.
        if (!sleepers.isEmpty() && sleepers.stream().allMatch(p -> p.method_6113() && p.sleepTimer() >= 100)) {
            for (class_3222 p : sleepers) {
                p.method_7358(false, true);
            }
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public class_3218 method_30002() {
        return worlds.get(class_1937.field_25179);
    }

    public Map<class_5321<class_1937>, class_3218> worlds() {
        return worlds;
    }

    public CommandDispatcher<class_2168> getCommandDispatcher() {
        return dispatcher;
    }
}
