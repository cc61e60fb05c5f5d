/*
 * Registers a reload listener with Fabric's data resource loader under the mod's creative_tabs id.
 * CreativeTabReloadListener's constructor is passed as the factory for that listener.
 */
package com.lanlara.visual_creative_tab_editor.platform.fabric;

import com.lanlara.visual_creative_tab_editor.BuildInfo;
import com.lanlara.visual_creative_tab_editor.data.ResourceId;
import com.lanlara.visual_creative_tab_editor.platform.registry.NativeIds;
import com.lanlara.visual_creative_tab_editor.server.CreativeTabReloadListener;

import net.fabricmc.fabric.api.resource.v1.DataResourceLoader;

public final class NativeFabricServerResources {
    /**
     * The id is held in the mod's own ResourceId type and is converted to the platform identifier
     * only at registration.
     */
    private static final ResourceId ID =
            ResourceId.fromNamespaceAndPath(BuildInfo.MOD_ID, "creative_tabs");

    private NativeFabricServerResources() {
    }

    public static void register() {
        DataResourceLoader.get().registerReloadListener(
                NativeIds.unwrap(ID),
                CreativeTabReloadListener::new
        );
    }
}
