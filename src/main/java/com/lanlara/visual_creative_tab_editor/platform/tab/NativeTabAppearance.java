/*
 * Supplies creative tab background texture ids as ResourceIds. The result is either the standard
 * "items" background or the texture a given tab reports, each converted through NativeIds.wrap.
 */
package com.lanlara.visual_creative_tab_editor.platform.tab;

import com.lanlara.visual_creative_tab_editor.data.ResourceId;
import com.lanlara.visual_creative_tab_editor.platform.registry.NativeIds;

import net.minecraft.world.item.CreativeModeTab;

public final class NativeTabAppearance {
    private NativeTabAppearance() {
    }

    public static ResourceId defaultBackground() {
        return NativeIds.wrap(CreativeModeTab.createTextureLocation("items"));
    }

    public static ResourceId background(CreativeModeTab tab, ResourceId id) {
        return NativeIds.wrap(tab.getBackgroundTexture());
    }
}
