// Stand-in for the game's server (not a game server): a world folder, its data packs, reload listeners, players and ticks.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.resource.v1.DataResourceLoader;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.repository.ServerPacksSource;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.validation.DirectoryValidator;

public class MinecraftServer {
    private final Path worldDir;
    private final PackRepository packRepository;
    private final PlayerList playerList = new PlayerList(this);

    // Loads the world's data packs, all selected, and runs the reload listeners over them.
    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
        packRepository = ServerPacksSource.createPackRepository(getWorldPath(LevelResource.DATAPACK_DIR), new DirectoryValidator());
        packRepository.reload();
        packRepository.setSelected(packRepository.getAvailableIds());
        loadResources();
    }

    private void loadResources() {
        try (var manager = new MultiPackResourceManager(PackType.SERVER_DATA, packRepository.openAllSelected())) {
            DataResourceLoader.get().createReloadListeners(registryAccess()).forEach(listener -> listener.reload(manager));
        }
    }

    /**
     * Reloads on the calling thread and returns a future that is already completed or failed,
     * while the game's server reloads asynchronously.
     */
    public CompletableFuture<Void> reloadResources(Collection<String> selectedIds) {
        try {
            packRepository.reload();
            packRepository.setSelected(selectedIds);
            loadResources();
            return CompletableFuture.completedFuture(null);
        } catch (RuntimeException e) {
            return CompletableFuture.failedFuture(e);
        }
    }

    public Path getWorldPath(LevelResource resource) { return worldDir.resolve(resource.getId()).normalize(); }
    public PackRepository getPackRepository() { return packRepository; }
    public PlayerList getPlayerList() { return playerList; }
    /**
     * Always empty in this stub, while the game's server returns the registries it has loaded.
     */
    public RegistryAccess registryAccess() { return RegistryAccess.EMPTY; }
    public int getOperatorUserPermissionLevel() { return 4; }
    public void stopServer() { playerList.removeAll(); }

    /**
     * Only fires the end-of-tick event, while the game's server also ticks its worlds and players.
     */
    public void tickServer() {
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
