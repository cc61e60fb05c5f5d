// Stand-in for the game's FolderRepositorySource: each subfolder with a pack.mcmeta is a pack "file/<name>".
package net.minecraft.server.packs.repository;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.world.level.validation.DirectoryValidator;

public record FolderRepositorySource(Path folder, PackType packType, PackSource packSource, DirectoryValidator validator) implements RepositorySource {
    @Override
    public void loadPacks(Consumer<Pack> consumer) {
        // Only folders count and the validator is never used, while the game's source also loads
        // zip packs and uses the validator to check symlinked paths.
        File[] dirs = folder.toFile().listFiles(File::isDirectory);
        if (dirs == null) return;
        Arrays.sort(dirs);
        for (File dir : dirs) {
            Pack pack = Pack.readMetaAndCreate(new PackLocationInfo("file/" + dir.getName(), Component.literal(dir.getName()), packSource, Optional.empty()),
                    new PathPackResources.PathResourcesSupplier(dir.toPath()), packType, new PackSelectionConfig(false, Pack.Position.TOP, false));
            if (pack != null) consumer.accept(pack);
        }
    }
}
