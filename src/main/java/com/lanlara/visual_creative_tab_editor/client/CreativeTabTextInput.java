package com.lanlara.visual_creative_tab_editor.client;

import com.lanlara.visual_creative_tab_editor.client.platform.NativeTextInput;

import net.minecraft.client.gui.components.EditBox;

/** Disables the text shadow of an edit box through the platform implementation. */
public final class CreativeTabTextInput {
    private CreativeTabTextInput() {
    }

    /**
     * Forwards to NativeTextInput so callers need not reference the platform package.
     */
    public static void disableShadow(EditBox editor) {
        NativeTextInput.disableShadow(editor);
    }
}
