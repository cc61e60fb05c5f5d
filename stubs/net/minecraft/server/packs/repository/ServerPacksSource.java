// Stand-in for the game's ServerPacksSource: the built-in data pack (empty here), and the server's pack repository
// of that and the world's datapacks folder.
package net.minecraft.server.packs.repository;

import java.io.InputStream;
import java.nio.file.Path;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.world.level.validation.DirectoryValidator;

public class ServerPacksSource implements RepositorySource {
    public static PackRepository createPackRepository(Path datapackDir, DirectoryValidator validator) {
        // Each pack comes from the empty base pack or the world's folder, while the game's source
        // also offers its built-in feature packs.
        return new PackRepository(new ServerPacksSource(), new FolderRepositorySource(datapackDir, PackType.SERVER_DATA, PackSource.WORLD, validator));
    }

    @Override
    public void loadPacks(Consumer<Pack> consumer) {
        // This built-in pack has no namespaces and no files, not even pack.mcmeta, while the
        // game's built-in data pack holds its default data.
        consumer.accept(new Pack(new PackLocationInfo("vanilla", Component.literal("Minecraft"), PackSource.BUILT_IN, Optional.empty()),
                location -> new PackResources() {
                    @Override public IoSupplier<InputStream> getRootResource(String... path) { return null; }
                    @Override public void listResources(PackType type, String namespace, String path, ResourceOutput output) {}
                    @Override public Set<String> getNamespaces(PackType type) { return Set.of(); }
                    @Override public void close() {}
                }, new PackSelectionConfig(true, Pack.Position.BOTTOM, true)));
    }
}
