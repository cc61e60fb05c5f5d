/*
 * Declares the drawing operations the editor's render code uses, so theme helpers such as
 * EditorTheme paint only through this interface.
 */
package com.lanlara.visual_creative_tab_editor.client.editor.render;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public interface EditorGraphics {
    /**
     * EditorTheme passes corners as x, y, x + width, y + height and colours as 0xAARRGGBB values.
     */
    void fill(int x1, int y1, int x2, int y2, int color);

    void item(ItemStack stack, int x, int y);

    void outline(int x, int y, int width, int height, int color);

    void text(Font font, Component text, int x, int y, int color, boolean shadow);

    void text(Font font, String text, int x, int y, int color, boolean shadow);

    void groupSprite(String name, int x, int y, int size);

    void tabSprite(CreativeModeTab.Row row, int column, int x, int y, int width, int height);

    void categoryTab(int index, boolean topRow, int x, int y);

    void layer(float z, Runnable action);

    void overlay(Runnable action);

    void title(EditBox title, int maxWidth, int rightEdge, float z);

    void tooltip(Font font, Component text, int mouseX, int mouseY);
}
