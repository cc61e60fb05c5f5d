// Stand-in for the Fabric loader: reads the mod's fabric.mod.json, names its mixin configs and calls its entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final JsonObject metadata;

    private FabricLoaderImpl() {
        // Reads only the one fabric.mod.json on the class path, whereas Fabric loads metadata for
        // every mod.
        try (Reader reader = new InputStreamReader(
                ClassLoader.getSystemResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            metadata = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException | NullPointerException exception) {
            throw new IllegalStateException("fabric.mod.json cannot be read", exception);
        }
    }

    @Override
    public Path getConfigDir() {
        return Path.of(System.getProperty("fabric.configDir", "config"));
    }

    public List<String> mixinConfigs() {
        return strings(metadata.getAsJsonArray("mixins"));
    }

    /** Creates and runs each entrypoint of the key ("main" or "client") in the order listed. */
    public void invokeEntrypoints(String key) {
        // Entries must be plain class names here; Fabric also accepts objects that name a language
        // adapter.
        for (String name : strings(metadata.getAsJsonObject("entrypoints").getAsJsonArray(key))) {
            Object entrypoint;
            try {
                entrypoint = Class.forName(name).getConstructor().newInstance();
            } catch (ReflectiveOperationException exception) {
                throw new IllegalStateException("Cannot create entrypoint " + name, exception);
            }
            if (key.equals("client")) {
                ((ClientModInitializer) entrypoint).onInitializeClient();
            } else {
                ((ModInitializer) entrypoint).onInitialize();
            }
        }
    }

    private static List<String> strings(Iterable<JsonElement> array) {
        List<String> result = new ArrayList<>();
        if (array != null) {
            array.forEach(element -> result.add(element.getAsString()));
        }
        return result;
    }
}
