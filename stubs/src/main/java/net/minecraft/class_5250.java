// Host stand-in: a mutable text (content, style, appended siblings).
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private static final Map<String, Map<String, String>> LANGS = new HashMap<>();

    private final String literal;
    private final String key;
    private class_2583 style = class_2583.field_24360;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        style = style.withFormatting(formatting);
        return this;
    }

    public class_5250 method_27695(class_124... formattings) {
        for (class_124 f : formattings) {
            method_27692(f);
        }
        return this;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    @Override
    public List<class_2561> method_10855() {
        return siblings;
    }

    /** This text's own content, without siblings; a translatable text is looked up in the en_us lang files. */
    public String content() {
        return literal != null ? literal : translate(key);
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(content());
        for (class_2561 s : siblings) {
            sb.append(s.getString());
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return getString();
    }

    /** Keys read "type.namespace.path"; the namespace's assets/<namespace>/lang/en_us.json holds the text. */
    private static synchronized String translate(String key) {
        String[] parts = key.split("\\.");
        // The file is picked from the key's second part, and only en_us is read. Minecraft looks
        // keys up in its current language instead.
        String ns = parts.length > 2 ? parts[1] : "minecraft";
        Map<String, String> lang = LANGS.computeIfAbsent(ns, n -> {
            Map<String, String> map = new HashMap<>();
            URL url = class_5250.class.getClassLoader().getResource("assets/" + n + "/lang/en_us.json");
            if (url != null) {
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(r).getAsJsonObject().entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot read " + url, e);
                }
            }
            return map;
        });
        return lang.getOrDefault(key, key);
    }
}
