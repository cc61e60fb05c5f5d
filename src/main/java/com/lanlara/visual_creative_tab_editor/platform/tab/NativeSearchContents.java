package com.lanlara.visual_creative_tab_editor.platform.tab;

import com.lanlara.visual_creative_tab_editor.runtime.CreativeTabContents;

import java.util.List;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

/**
 * replace casts the tab to CreativeTabContents; a tab not implementing it throws
 * ClassCastException.
 */
public final class NativeSearchContents {
    private NativeSearchContents() {
    }

    // The same ordered list serves as both the display and the search contents.
    public static void replace(CreativeModeTab search, List<ItemStack> ordered) {
        ((CreativeTabContents) search).visualCreativeTabEditor$replaceContents(ordered, ordered);
    }
}
