/*
 * Turns off the drop shadow on the text drawn by an edit box.
 */
package com.lanlara.visual_creative_tab_editor.client.platform;

import net.minecraft.client.gui.components.EditBox;

public final class NativeTextInput {
    private NativeTextInput() {}

    public static void disableShadow(EditBox editor) {
        editor.setTextShadow(false);
    }
}
