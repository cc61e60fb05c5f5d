// Stand-in for the game's Language: en_us translations from assets/<namespace>/lang/en_us.json on the classpath.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonParser;

/**
 * Unlike the game, which loads the selected language from its resource packs with later packs
 * overriding earlier ones, this stub reads only en_us files found on the classpath. A namespace is
 * loaded lazily, the first time "minecraft" or a dot-separated part of a key names it, and the
 * first file read keeps a duplicate key.
 */
public final class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> translations = new HashMap<>();
    private final Set<String> loaded = new HashSet<>();

    public static Language getInstance() { return INSTANCE; }

    // A namespace's file is read the first time a key names it: "minecraft" or any dot-separated part of the key.
    public synchronized String getOrDefault(String key) {
        load("minecraft");
        for (String part : key.split("\\.")) load(part);
        return translations.getOrDefault(key, key);
    }

    private void load(String namespace) {
        if (!loaded.add(namespace) || !namespace.matches("[a-z0-9_.-]+")) return;
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            for (URL url : Collections.list((loader != null ? loader : Language.class.getClassLoader()).getResources("assets/" + namespace + "/lang/en_us.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> translations.putIfAbsent(e.getKey(), e.getValue().getAsString()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
