/*
 * Adapts another mod's creative tab renderer to the edited tab layout, and applies only when that
 * renderer class is present. Both hooks act inside its render method and treat the screen as a
 * CreativeTabEditorHost. One passes each stored section row through the item groups' projection.
 * The other replaces the simulated tab's static current row with one computed from the screen's
 * scroll offset.
 */
package com.lanlara.visual_creative_tab_editor.mixin.compat.createpropulsion;

import com.lanlara.visual_creative_tab_editor.client.CreativeTabClientState;
import com.lanlara.visual_creative_tab_editor.client.editor.CreativeModeItemPickerMenuVirtualTail;
import com.lanlara.visual_creative_tab_editor.client.editor.CreativeTabEditorHost;
import com.lanlara.visual_creative_tab_editor.data.CreativeTabDefinition;
import com.lanlara.visual_creative_tab_editor.runtime.CreativeTabRuntime;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * remap = false keeps the target and field names exactly as written, since they live in another
 * mod's classes.
 */
@Pseudo
@Mixin(targets = "dev.propulsionteam.propulsionsimulated.client.PropulsionCreativeTabRenderer", remap = false)
public abstract class PropulsionCreativeTabRendererMixin {
    // Maps the renderer's section row onto the edited tab layout, relative to the tab's base definition.
    @ModifyVariable(method = "render", at = @At("STORE"), ordinal = 0)
    private static Integer visualCreativeTabEditor$sectionRow(Integer row,
                                                              CreativeModeInventoryScreen screen,
                                                              GuiGraphicsExtractor graphics,
                                                              int mouseX,
                                                              int mouseY) {
        // A null row means the renderer stored no section row, so it passes through without
        // projection.
        if (row == null) {
            return null;
        }

        // The cast needs the screen to implement CreativeTabEditorHost, or it throws
        // ClassCastException.
        CreativeTabEditorHost host = (CreativeTabEditorHost) screen;
        // The selected tab is resolved to an id, then looked up in the base catalog. Either step
        // can come up empty, and then projectReservedRow is handed a null baseline.
        CreativeTabDefinition baseline = CreativeTabRuntime.id(host.visualCreativeTabEditor$selectedTab())
                .flatMap(CreativeTabClientState.baseCatalog()::definition)
                .orElse(null);
        // The menu must implement the virtual tail interface to expose its item groups.
        return ((CreativeModeItemPickerMenuVirtualTail) host.visualCreativeTabEditor$menu())
                .visualCreativeTabEditor$itemGroups()
                .projectReservedRow(row, baseline);
    }

    // Replaces the simulated tab's stored row with the row derived from this screen's own scroll offset.
    @Redirect(method = "render",
            at = @At(value = "FIELD",
                    target = "Ldev/simulated_team/simulated/registrate/simulated_tab/SimulatedCreativeTab;CURRENT_ROW:I"))
    private static int visualCreativeTabEditor$scrollRow(CreativeModeInventoryScreen screen,
                                                         GuiGraphicsExtractor graphics,
                                                         int mouseX,
                                                         int mouseY) {
        CreativeTabEditorHost host = (CreativeTabEditorHost) screen;
        // Reading the row from this screen's own scroll offset keeps the rendered rows in step
        // with the editor's scrolling, not with the shared static field.
        return host.visualCreativeTabEditor$menu().getRowIndexForScroll(host.visualCreativeTabEditor$scrollOffset());
    }
}
