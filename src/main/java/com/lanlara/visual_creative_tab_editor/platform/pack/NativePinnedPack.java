/*
 * Opens a folder on disk as a server data pack attributed to the world. Its selection settings are
 * chosen from the requested position. Both configurations mark the pack required and fixed in
 * place and differ only in default position: bottom for the default config and top for player
 * packs.
 */
package com.lanlara.visual_creative_tab_editor.platform.pack;

import java.nio.file.Path;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;

public final class NativePinnedPack {
    private NativePinnedPack() {
    }

    private static final PackSelectionConfig DEFAULT =
            new PackSelectionConfig(true, Pack.Position.BOTTOM, true);

    private static final PackSelectionConfig PLAYER =
            new PackSelectionConfig(true, Pack.Position.TOP, true);

    public static Pack open(
            Path root,
            String id,
            String title,
            Pack.Position position
    ) {
        // Any position other than TOP falls back to the bottom config. The title becomes a
        // literal, untranslated component, and no known-pack info is supplied.
        return Pack.readMetaAndCreate(
                new PackLocationInfo(id, Component.literal(title), PackSource.WORLD, Optional.empty()),
                new PathPackResources.PathResourcesSupplier(root), PackType.SERVER_DATA,
                position == Pack.Position.TOP ? PLAYER : DEFAULT
        );
    }
}
