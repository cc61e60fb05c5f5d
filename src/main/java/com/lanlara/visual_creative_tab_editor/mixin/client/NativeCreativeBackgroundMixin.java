package com.lanlara.visual_creative_tab_editor.mixin.client;

import com.lanlara.visual_creative_tab_editor.client.editor.CreativeTabEditorHost;
import com.lanlara.visual_creative_tab_editor.platform.registry.NativeIds;
import com.lanlara.visual_creative_tab_editor.runtime.CreativeTabRuntime;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(CreativeModeInventoryScreen.class)
public abstract class NativeCreativeBackgroundMixin {
    // Swaps the first background blit for the selected tab's configured texture, if any.
    @Redirect(
            method = "extractBackground",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blit(Lnet/minecraft/resources/Identifier;IIIIII)V",
                    ordinal = 0))
    private void visualCreativeTabEditor$renderDataDrivenBackground(GuiGraphicsExtractor graphics,
                                                           Identifier nativeBackground,
                                                           int x,
                                                           int y,
                                                           int u,
                                                           int v,
                                                           int width,
                                                           int height) {
        // The cast of this works only if CreativeModeInventoryScreen implements CreativeTabEditorHost at runtime;
        // otherwise it throws ClassCastException. When the selected tab has no definition, the
        // native background is kept.
        Identifier background = CreativeTabRuntime.definition(((CreativeTabEditorHost)this).visualCreativeTabEditor$selectedTab())
                .map(definition -> NativeIds.unwrap(definition.layout().background()))
                .orElse(nativeBackground);
        // Position and UV pass through unchanged, so a replacement texture is sampled with the
        // native region's layout.
        graphics.blit(background, x, y, u, v, width, height);
    }
}
