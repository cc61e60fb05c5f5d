/*
 * Lets editor panels read the creative screen's geometry, font, menu, scroll position and selected
 * tab without depending on the screen class. They can also ask it to draw group backgrounds,
 * badges and the category frame, or to rearrange the data-driven tabs. The screen mixin implements
 * it by returning the screen's current fields, so each value is read at the time of the call.
 */
package com.lanlara.visual_creative_tab_editor.client.editor;

import com.lanlara.visual_creative_tab_editor.client.editor.render.EditorGraphics;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;

/**
 * The creative screen as the editor panels see it. The prefixed names keep clear of the screen's
 * own members.
 */
public interface CreativeTabEditorHost {
    CreativeModeTab visualCreativeTabEditor$selectedTab();

    int visualCreativeTabEditor$screenWidth();

    int visualCreativeTabEditor$screenHeight();

    Font visualCreativeTabEditor$font();

    int visualCreativeTabEditor$left();

    int visualCreativeTabEditor$top();

    int visualCreativeTabEditor$imageWidth();

    int visualCreativeTabEditor$imageHeight();

    Screen visualCreativeTabEditor$screen();

    CreativeModeInventoryScreen.ItemPickerMenu visualCreativeTabEditor$menu();

    /**
     * The item list's scroll position, as the screen stores it.
     */
    float visualCreativeTabEditor$scrollOffset();

    void visualCreativeTabEditor$renderItemGroupBackground(EditorGraphics graphics, Slot slot);

    void visualCreativeTabEditor$renderItemGroupBadge(EditorGraphics graphics, Slot slot);

    void visualCreativeTabEditor$arrangeDataDrivenTabs();

    void visualCreativeTabEditor$renderCategoryFrame(EditorGraphics graphics);
}
