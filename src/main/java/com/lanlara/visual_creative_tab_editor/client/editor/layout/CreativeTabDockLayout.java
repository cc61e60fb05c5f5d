/*
 * Finds free horizontal positions beside the creative inventory by scanning the screen's visible
 * widgets that overlap a vertical band and moving a candidate edge left past each one. Both
 * methods repeat the scan until a full pass changes nothing, because stepping past one widget can
 * bring an earlier-listed one into conflict. The edge only ever decreases, so the loop ends.
 */
package com.lanlara.visual_creative_tab_editor.client.editor.layout;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;

public final class CreativeTabDockLayout {
    private CreativeTabDockLayout() {
    }

    /**
     * Example: inventoryLeft 100 and a widget at x 80 with width 18 (right edge 98, within 4 of
     * 100) give left 74, which no longer touches it.
     */
    public static int categoryFrameLeft(Screen screen, int inventoryLeft, int availableTop, int availableHeight) {
        int left = inventoryLeft;
        while (true) {
            int previous = left;
            for (GuiEventListener child : screen.children()) {
                if (child instanceof AbstractWidget widget && widget.visible
                        && widget.getY() < availableTop + availableHeight
                        && widget.getY() + widget.getHeight() > availableTop
                        && widget.getX() < left && widget.getX() + widget.getWidth() >= left - 4) {
                    left = widget.getX() - 6;
                }
            }
            if (left == previous) {
                return left;
            }
        }
    }

    /**
     * The result can fall below zero when nothing fits, which the toolbar layout tests for.
     */
    public static int outsideWidgets(Screen screen, int rightEdge, int availableTop, int width, int availableHeight) {
        int x = rightEdge - width;
        while (true) {
            int previous = x;
            for (GuiEventListener child : screen.children()) {
                if (child instanceof AbstractWidget widget && widget.visible
                        && widget.getY() < availableTop + availableHeight
                        && widget.getY() + widget.getHeight() > availableTop
                        && widget.getX() < x + width + 2
                        && widget.getX() + widget.getWidth() > x) {
                    x = Math.min(x, widget.getX() - width - 2);
                }
            }
            if (x == previous) {
                return x;
            }
        }
    }
}
