// Stand-in for the game's SimplePreparableReloadListener: prepare, then apply.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimplePreparableReloadListener<T> implements PreparableReloadListener {
    @Override
    public final void reload(ResourceManager resourceManager) {
        // Runs both steps synchronously, while the game prepares off the main thread and then
        // applies.
        apply(prepare(resourceManager, ProfilerFiller.INSTANCE), resourceManager, ProfilerFiller.INSTANCE);
    }

    protected abstract T prepare(ResourceManager resourceManager, ProfilerFiller profiler);

    protected abstract void apply(T prepared, ResourceManager resourceManager, ProfilerFiller profiler);
}
