package com.lanlara.visual_creative_tab_editor.mixin.client;

import com.lanlara.visual_creative_tab_editor.client.editor.CreativeTabEditorHost;
import com.lanlara.visual_creative_tab_editor.platform.registry.NativeIds;
import com.lanlara.visual_creative_tab_editor.runtime.CreativeTabRuntime;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_481.class)
public abstract class NativeCreativeBackgroundMixin {
    // Swaps the first background blit for the selected tab's configured texture, if any.
    @Redirect(
            method = "renderBg",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/GuiGraphics;blit(Lnet/minecraft/resources/ResourceLocation;IIIIII)V",
                    ordinal = 0))
    private void visualCreativeTabEditor$renderDataDrivenBackground(class_332 graphics,
                                                           class_2960 nativeBackground,
                                                           int x,
                                                           int y,
                                                           int u,
                                                           int v,
                                                           int width,
                                                           int height) {
        // The cast of this works only if class_481 implements CreativeTabEditorHost at runtime;
        // otherwise it throws ClassCastException. When the selected tab has no definition, the
        // native background is kept. The unwrapped value is cast to class_2960, so a
        // non-identifier would fail here.
        class_2960 background = (class_2960) CreativeTabRuntime.definition(((CreativeTabEditorHost)this).visualCreativeTabEditor$selectedTab())
                .map(definition -> NativeIds.unwrap(definition.layout().background()))
                .orElse(nativeBackground);
        // Position and UV pass through unchanged, so a replacement texture is sampled with the
        // native region's layout.
        graphics.method_25302(background, x, y, u, v, width, height);
    }
}
