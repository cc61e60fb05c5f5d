package com.lanlara.visual_creative_tab_editor.client.editor;

/**
 * The creative item picker menu, whose rows show the grouped and filtered projection of its items.
 */
public interface CreativeModeItemPickerMenuVirtualTail {
    CreativeItemGroups visualCreativeTabEditor$itemGroups();
}
