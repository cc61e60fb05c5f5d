package com.lanlara.visual_creative_tab_editor.client.editor;

import com.lanlara.visual_creative_tab_editor.client.editor.render.EditorGraphics;

import net.minecraft.world.inventory.Slot;

/** Draws item group slot backgrounds and expand/collapse badges. */
public final class CreativeItemGroupRenderer {
    /** Vertical lift of the badge above the slot outside of editing. */
    private static final int MARKER_OFFSET = 9;

    private CreativeItemGroupRenderer() {
    }

    public static void background(EditorGraphics graphics, Slot slot, boolean header) {
        // Header slots use the icon frame; the 18-pixel sprite starts one pixel up and left to
        // frame the 16-pixel slot.
        graphics.groupSprite(header ? "icon_slot" : "item_slot",
                slot.x - 1,
                slot.y - 1,
                18);
    }

    public static void badge(EditorGraphics graphics, Slot slot, boolean expanded,
            boolean editing) {
        // While editing, the badge sits on the slot itself.
        int y = editing ? slot.y : slot.y - MARKER_OFFSET;
        // Drawn in a raised layer so it covers the slot's item.
        graphics.layer(350.0F, () -> graphics.groupSprite(expanded ? "minus" : "plus",
                slot.x,
                y,
                16));
    }
}
