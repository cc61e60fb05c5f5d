/*
 * Wraps CreativeTabReloadListener so Fabric can register it as an identifiable reload listener,
 * reporting the class_2960 passed to the constructor as its id.
 */
package com.lanlara.visual_creative_tab_editor;

import com.lanlara.visual_creative_tab_editor.server.CreativeTabReloadListener;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_7225;

public final class FabricCreativeTabReloadListener extends CreativeTabReloadListener implements IdentifiableResourceReloadListener {
    private final class_2960 id;

    public FabricCreativeTabReloadListener(class_2960 id, class_7225.class_7874 registries) {
        // The registries go only to the superclass; this subclass keeps just the id.
        super(registries);
        this.id = id;
    }

    @Override
    public class_2960 getFabricId() {
        // Returns the same stored id on every call.
        return this.id;
    }
}
