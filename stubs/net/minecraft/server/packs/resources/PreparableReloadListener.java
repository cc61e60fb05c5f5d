// Stand-in for the game's PreparableReloadListener: reloads its data from the resource manager; the server calls it synchronously.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload(ResourceManager resourceManager);
}
