package com.lanlara.visual_creative_tab_editor.client.editor.render;

import com.lanlara.visual_creative_tab_editor.BuildInfo;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

/** EditorGraphics over the game's draw-state collector. */
public final class NativeEditorGraphics implements EditorGraphics {
    /** Shapes of the advancement screen's left-side tabs, which the category rail reuses. */
    private static final String[] CATEGORY_TABS = {"top", "middle", "bottom"};

    private final GuiGraphicsExtractor graphics;

    public NativeEditorGraphics(GuiGraphicsExtractor graphics) {
        this.graphics = graphics;
    }

    @Override
    public void fill(int x1, int y1, int x2, int y2, int color) {
        graphics.fill(x1, y1, x2, y2, color);
    }

    @Override
    public void item(ItemStack stack, int x, int y) {
        graphics.item(stack, x, y);
    }

    @Override
    public void outline(int x, int y, int width, int height, int color) {
        graphics.outline(x, y, width, height, color);
    }

    @Override
    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        graphics.text(font, text, x, y, color, shadow);
    }

    @Override
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        graphics.text(font, text, x, y, color, shadow);
    }

    /** The mod's own sprites: item_group/icon_slot, item_slot, plus and minus. */
    @Override
    public void groupSprite(String name, int x, int y, int size) {
        graphics.blitSprite(Identifier.fromNamespaceAndPath(BuildInfo.MOD_ID, "item_group/" + name), x, y, size, size);
    }

    /** The game's unselected tab of that row and column. */
    @Override
    public void tabSprite(CreativeModeTab.Row row, int column, int x, int y, int width, int height) {
        graphics.blitSprite(Identifier.withDefaultNamespace("container/creative_inventory/tab_"
                + (row == CreativeModeTab.Row.TOP ? "top" : "bottom") + "_unselected_" + (column + 1)), x, y, width, height);
    }

    /** Index 0, 1 or 2 is the first, a middle or the last tab of the rail; each is 32 by 28. */
    @Override
    public void categoryTab(int index, boolean selected, int x, int y) {
        graphics.blitSprite(Identifier.withDefaultNamespace("advancements/tab_left_" + CATEGORY_TABS[index]
                + (selected ? "_selected" : "")), x, y, 32, 28);
    }

    /** The collector layers by draw order, so z needs nothing more than running in order. */
    @Override
    public void layer(float z, Runnable action) {
        action.run();
    }

    @Override
    public void overlay(Runnable action) {
        action.run();
    }

    /**
     * Narrows the title box to maxWidth and to end by rightEdge, then draws it. No mouse position
     * is known here, so it is drawn as not hovered.
     */
    @Override
    public void title(EditBox title, int maxWidth, int rightEdge, float z) {
        title.setWidth(Math.max(0, Math.min(maxWidth, rightEdge - title.getX())));
        layer(z, () -> title.extractRenderState(graphics, -1, -1, 0.0F));
    }

    /** Drawn after everything else in the frame. */
    @Override
    public void tooltip(Font font, Component text, int mouseX, int mouseY) {
        graphics.setTooltipForNextFrame(font, text, mouseX, mouseY);
    }
}
