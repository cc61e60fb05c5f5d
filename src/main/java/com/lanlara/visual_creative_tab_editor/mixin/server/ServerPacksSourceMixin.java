package com.lanlara.visual_creative_tab_editor.mixin.server;

import com.lanlara.visual_creative_tab_editor.server.CreativeTabServerManager;

import java.nio.file.Path;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.FolderRepositorySource;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.repository.ServerPacksSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Hands the world's pinned pack to the server's pack repository beside the world's data packs. */
@Mixin(ServerPacksSource.class)
public abstract class ServerPacksSourceMixin {
    @Inject(method = "createPackRepository(Ljava/nio/file/Path;)Lnet/minecraft/server/packs/repository/PackRepository;",
            at = @At("RETURN"), cancellable = true)
    private static void visualCreativeTabEditor$pinWorldPack(Path datapackDir, CallbackInfoReturnable<PackRepository> callback) {
        callback.setReturnValue(new PackRepository(
                new FolderRepositorySource(datapackDir, PackType.SERVER_DATA, PackSource.WORLD),
                CreativeTabServerManager.pinnedPackSource(datapackDir.getParent())));
    }
}
