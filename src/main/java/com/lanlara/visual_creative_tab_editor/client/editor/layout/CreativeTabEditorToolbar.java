/*
 * Computes where the editor's two button columns go: an action column left of the inventory, clear
 * of other widgets, and a secondary column right of the inventory. When the left side has no room,
 * both columns stack on the right and share one row step. Buttons are then looked up by row index.
 */
package com.lanlara.visual_creative_tab_editor.client.editor.layout;

import com.lanlara.visual_creative_tab_editor.client.editor.CreativeTabEditorHost;

import net.minecraft.network.chat.Component;

public record CreativeTabEditorToolbar(int actionX, int actionY, int actionWidth, int secondaryX,
                                        int secondaryY, int secondaryWidth, int step) {
    public static final int HEIGHT = 18;
    private static final int STEP = HEIGHT + 3;

    public static CreativeTabEditorToolbar layout(CreativeTabEditorHost screen, int leftReserved, boolean outsideAvailable) {
        int top = screen.visualCreativeTabEditor$top() + 4;
        // Column width is the widest translated caption plus 8 of padding, never below 44.
        int actionWidth = captionWidth(screen, 44, "editor.save", "editor.cancel", "editor.undo", "editor.redo", "editor.restore", "editor.default_order", "editor.global_save");
        // Band height 7 * 21 - 3 = 144 covers seven 18-pixel buttons with 3-pixel gaps.
        int actionX = CreativeTabDockLayout.outsideWidgets(screen.visualCreativeTabEditor$screen(), leftReserved - 4, top, actionWidth, 7 * STEP - 3);
        int secondaryX = screen.visualCreativeTabEditor$left() + screen.visualCreativeTabEditor$imageWidth() + 4;
        int preferredWidth = captionWidth(screen, 72, "group.controls", "category.open", "group.disable_all", "group.enable_all", "category.edit_selected", "category.delete_selected");
        int secondaryWidth = Math.min(preferredWidth, screen.visualCreativeTabEditor$screenWidth() - secondaryX - 2);
        // The right column then holds eleven rows, seven action rows followed by the secondary
        // ones. For example, screen height 200 gives step min(21, 178 / 11) = 16, and y is clamped
        // to at most 4 so the rows stay on screen.
        if (outsideAvailable && actionX < 2) {
            int availableHeight = screen.visualCreativeTabEditor$screenHeight() - HEIGHT - 4;
            int step = Math.min(STEP, availableHeight / 11);
            int y = Math.max(2, Math.min(top, screen.visualCreativeTabEditor$screenHeight() - 11 * step - HEIGHT - 2));
            return new CreativeTabEditorToolbar(secondaryX, y, secondaryWidth, secondaryX, y + 7 * step, secondaryWidth, step);
        }
        return new CreativeTabEditorToolbar(actionX, top, actionWidth, secondaryX, top, secondaryWidth, STEP);
    }

    private static int captionWidth(CreativeTabEditorHost screen, int minimum, String... keys) {
        int result = minimum;
        for (String key : keys) {
            result = Math.max(result, screen.visualCreativeTabEditor$font().width(Component.translatable("visual_creative_tab_editor." + key)) + 8);
        }
        return result;
    }

    public Bounds action(int row) {
        return new Bounds(actionX, actionY + row * step, actionWidth, HEIGHT);
    }

    public Bounds secondary(int row) {
        return new Bounds(secondaryX, secondaryY + row * step, secondaryWidth, HEIGHT);
    }

    public record Bounds(int x, int y, int width, int height) {
    }
}
