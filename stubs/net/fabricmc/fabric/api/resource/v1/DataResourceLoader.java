// Stand-in for the Fabric API's DataResourceLoader: reload listeners for server data, made anew on every (re)load.
package net.fabricmc.fabric.api.resource.v1;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.PreparableReloadListener;

public final class DataResourceLoader {
    private static final DataResourceLoader INSTANCE = new DataResourceLoader();
    private final Map<Identifier, Function<HolderLookup.Provider, PreparableReloadListener>> factories = new LinkedHashMap<>();

    public static DataResourceLoader get() { return INSTANCE; }

    public void registerReloadListener(Identifier id, Function<HolderLookup.Provider, PreparableReloadListener> factory) {
        if (factories.putIfAbsent(id, factory) != null) throw new IllegalStateException("Tried to register resource reloader " + id + " twice!");
    }

    // The server's side of the hook (Fabric does it with a mixin): the listeners for one load.
    public List<PreparableReloadListener> createReloadListeners(HolderLookup.Provider registries) {
        return factories.values().stream().map(factory -> factory.apply(registries)).toList();
    }
}
