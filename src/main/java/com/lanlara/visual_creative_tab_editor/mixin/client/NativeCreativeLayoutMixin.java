/*
 * Hooks the creative inventory's background pass at both ends. At the start of extractBackground
 * the editor host rearranges its data-driven tabs, so arranging happens before anything in that
 * pass is drawn. At the end the host draws its category frame over the finished vanilla
 * background.
 */
package com.lanlara.visual_creative_tab_editor.mixin.client;

import com.lanlara.visual_creative_tab_editor.client.editor.CreativeTabEditorHost;
import com.lanlara.visual_creative_tab_editor.client.editor.render.NativeEditorGraphics;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CreativeModeInventoryScreen.class)
public abstract class NativeCreativeLayoutMixin {
    /**
     * The handler declares only CallbackInfo because it needs none of the target's arguments. The
     * cast below is unchecked, so the creative screen must implement CreativeTabEditorHost or the
     * cast throws ClassCastException.
     */
    @Inject(method = "extractBackground", at = @At("HEAD"))
    private void visualCreativeTabEditor$arrangeBeforeBackground(CallbackInfo callback) {
        ((CreativeTabEditorHost) this).visualCreativeTabEditor$arrangeDataDrivenTabs();
    }

    /** Draws the category frame once the background has been rendered. */
    @Inject(method = "extractBackground", at = @At("TAIL"))
    private void visualCreativeTabEditor$categoryFrame(
            GuiGraphicsExtractor graphics,
            int mouseX,
            int mouseY,
            float partialTick,
            CallbackInfo callback
    ) {
        ((CreativeTabEditorHost) this).visualCreativeTabEditor$renderCategoryFrame(new NativeEditorGraphics(graphics));
    }
}
