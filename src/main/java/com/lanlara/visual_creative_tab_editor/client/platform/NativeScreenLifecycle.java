/*
 * Forces an open creative inventory screen to lay itself out again by resizing it to its current
 * width and height.
 */
package com.lanlara.visual_creative_tab_editor.client.platform;

import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;

public final class NativeScreenLifecycle {
    private NativeScreenLifecycle() {}

    public static void refresh(CreativeModeInventoryScreen screen) {
        screen.resize(screen.width, screen.height);
    }
}
