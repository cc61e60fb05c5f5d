/*
 * Hooks slot drawing in every container screen so an editor host can decorate each slot. A
 * background is drawn at the start of extractSlot, before vanilla draws the slot, and a badge is
 * drawn at its end, so the badge sits on top of the item. Each call wraps the vanilla graphics in
 * a fresh NativeEditorGraphics.
 */
package com.lanlara.visual_creative_tab_editor.mixin.client;

import com.lanlara.visual_creative_tab_editor.client.editor.CreativeTabEditorHost;
import com.lanlara.visual_creative_tab_editor.client.editor.render.NativeEditorGraphics;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractContainerScreen.class)
public abstract class AbstractContainerScreenItemGroupMixin {
    /**
     * Draws the item group background before the vanilla slot is rendered.
     */
    @Inject(method = "extractSlot", at = @At("HEAD"))
    private void visualCreativeTabEditor$renderGroupBackground(
            GuiGraphicsExtractor graphics,
            Slot slot,
            int mouseX,
            int mouseY,
            CallbackInfo callback
    ) {
        // The hook runs in every AbstractContainerScreen subclass, so the pattern check skips
        // screens that do not implement the host interface instead of throwing ClassCastException.
        if (this instanceof CreativeTabEditorHost host) {
            // Mouse coordinates are dropped; only the wrapped graphics and the slot reach the
            // host.
            host.visualCreativeTabEditor$renderItemGroupBackground(new NativeEditorGraphics(graphics), slot);
        }
    }

    /** Draws the item group badge after the vanilla slot is rendered. */
    @Inject(method = "extractSlot", at = @At("TAIL"))
    private void visualCreativeTabEditor$renderGroupBadge(
            GuiGraphicsExtractor graphics,
            Slot slot,
            int mouseX,
            int mouseY,
            CallbackInfo callback
    ) {
        if (this instanceof CreativeTabEditorHost host) {
            host.visualCreativeTabEditor$renderItemGroupBadge(new NativeEditorGraphics(graphics), slot);
        }
    }
}
