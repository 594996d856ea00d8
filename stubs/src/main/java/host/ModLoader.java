// Part of the host stand-in: Fabric Loader's mod loading (reads fabric.mod.json, runs the main and client entrypoints).
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

/**
 * Unlike Fabric Loader, no mod id, version, dependency or environment field is checked: every
 * fabric.mod.json found is used as it stands.
 */
public final class ModLoader {
    private static boolean loaded;

    private ModLoader() {}

    /** Runs every mod's "main" entrypoints, then every "client" one; later calls do nothing. */
    public static synchronized void loadMods() {
        if (loaded) return;
        loaded = true;
        List<JsonObject> mods = modJsons();
        for (String name : entrypoints(mods, "main")) create(name, ModInitializer.class).onInitialize();
        for (String name : entrypoints(mods, "client")) create(name, ClientModInitializer.class).onInitializeClient();
    }

    /** Every fabric.mod.json on the system class path, parsed. */
    static List<JsonObject> modJsons() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(in).getAsJsonObject());
                } catch (RuntimeException e) {
                    throw new RuntimeException("Bad fabric.mod.json at " + url, e);
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot read fabric.mod.json", e);
        }
        return mods;
    }

    /** The string entries of an array (strings, or objects whose field {@code key} is the string). */
    static List<String> strings(JsonElement array, String key) {
        List<String> out = new ArrayList<>();
        if (array == null || !array.isJsonArray()) return out;
        for (JsonElement e : array.getAsJsonArray()) {
            // An object entry gives only its key field, so a mixin config's environment field is
            // ignored and the config is applied on every side.
            out.add(e.isJsonObject() ? e.getAsJsonObject().get(key).getAsString() : e.getAsString());
        }
        return out;
    }

    private static List<String> entrypoints(List<JsonObject> mods, String kind) {
        List<String> out = new ArrayList<>();
        for (JsonObject mod : mods) {
            if (mod.has("entrypoints")) out.addAll(strings(mod.getAsJsonObject("entrypoints").get(kind), "value"));
        }
        return out;
    }

    private static <T> T create(String className, Class<T> type) {
        try {
            Class<?> c = Class.forName(className, true, ClassLoader.getSystemClassLoader());
            // The entrypoint value is used only as a class name, unlike Fabric Loader, which also
            // accepts member references and language adapters.
            return type.cast(c.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new RuntimeException("Cannot create entrypoint " + className + " as " + type.getSimpleName(), e);
        }
    }
}
