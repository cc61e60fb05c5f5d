/*
 * Widens the server's pack repository with one extra source for the world's pinned pack, by
 * replacing the constructor call inside createPackRepository. The sources the game built keep
 * their order, and the extra one goes last.
 */
package com.lanlara.visual_creative_tab_editor.mixin.server;

import com.lanlara.visual_creative_tab_editor.server.CreativeTabServerManager;

import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraft.server.packs.repository.ServerPacksSource;
import net.minecraft.world.level.validation.DirectoryValidator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Adds the world's pinned pack to every source the game puts into the server's pack repository. */
@Mixin(ServerPacksSource.class)
public abstract class ServerPacksSourceMixin {
    @Redirect(method = "createPackRepository(Ljava/nio/file/Path;Lnet/minecraft/world/level/validation/DirectoryValidator;)Lnet/minecraft/server/packs/repository/PackRepository;",
            at = @At(value = "NEW", target = "([Lnet/minecraft/server/packs/repository/RepositorySource;)Lnet/minecraft/server/packs/repository/PackRepository;"))
    private static PackRepository visualCreativeTabEditor$pinWorldPack(RepositorySource[] sources, Path datapackDir, DirectoryValidator validator) {
        // copyOf leaves one null slot at the end, which the next line fills before the array is
        // used.
        RepositorySource[] all = Arrays.copyOf(sources, sources.length + 1);
        // The source is looked up from the parent of the datapacks directory, not from the
        // directory itself.
        all[sources.length] = CreativeTabServerManager.pinnedPackSource(datapackDir.getParent());
        return new PackRepository(all);
    }
}
