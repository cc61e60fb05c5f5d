// Stand-in for the game's ServerPacksSource: the server's pack repository over the world's datapacks folder.
package net.minecraft.server.packs.repository;

import java.nio.file.Path;

import net.minecraft.server.packs.PackType;

public class ServerPacksSource {
    public static PackRepository createPackRepository(Path datapackDir) {
        return new PackRepository(new FolderRepositorySource(datapackDir, PackType.SERVER_DATA, PackSource.WORLD));
    }
}
