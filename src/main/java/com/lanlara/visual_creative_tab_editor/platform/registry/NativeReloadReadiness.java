package com.lanlara.visual_creative_tab_editor.platform.registry;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;

public final class NativeReloadReadiness {
    private NativeReloadReadiness() {
    }

    // Defer while any registered item still has unbound data components.
    public static boolean shouldDefer() {
        // Every item is checked on each call; returns false only once all are bound.
        return BuiltInRegistries.ITEM.listElements().map(Holder::areComponentsBound).anyMatch(bound -> !bound);
    }
}
