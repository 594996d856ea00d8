/*
 * Holds the chosen language, English or Russian, in a static field. It is loaded once from a text
 * file in the config directory and written back on every change. text and str pick one of the two
 * strings passed in, based on that setting.
 */
package com.peltarix.config;

import java.io.File;
import java.nio.file.Files;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

public class ModLanguageManager {
    public enum Language { EN, RU }
    
    private static Language CURRENT = Language.EN;
    /**
     * Must be declared before the static block, because load runs during class initialisation and
     * would otherwise see a null file.
     */
    private static final File CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("the_land_lang.txt").toFile();
    
    static {
        load();
    }
    
    public static void load() {
        try {
            if (CONFIG_FILE.exists()) {
                // Only "ru" in any letter case, after trimming, selects Russian; any other
                // content, including an empty file, falls back to English.
                String val = Files.readString(CONFIG_FILE.toPath()).trim();
                if (val.equalsIgnoreCase("ru")) {
                    CURRENT = Language.RU;
                } else {
                    CURRENT = Language.EN;
                }
            } else {
                CURRENT = Language.EN;
                // On first run this creates the file containing "en".
                save();
            }
        } catch (Exception ignored) {
            // Any read failure leaves English selected.
            CURRENT = Language.EN;
        }
    }
    
    public static void save() {
        try {
            // Write failures are ignored, so the in-memory choice then lasts only for the running
            // session.
            Files.writeString(CONFIG_FILE.toPath(), CURRENT.name().toLowerCase());
        } catch (Exception ignored) {}
    }
    
    public static void setLanguage(Language lang) {
        CURRENT = lang;
        save();
    }
    
    public static Language getLanguage() {
        return CURRENT;
    }
    
    public static boolean isRussian() {
        return CURRENT == Language.RU;
    }
    
    public static class_5250 text(String en, String ru) {
        return class_2561.method_43470(CURRENT == Language.RU ? ru : en);
    }
    
    public static String str(String en, String ru) {
        return CURRENT == Language.RU ? ru : en;
    }
}
