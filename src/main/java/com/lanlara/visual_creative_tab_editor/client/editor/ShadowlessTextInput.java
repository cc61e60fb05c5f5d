/*
 * Declares one no-argument void hook method for implementing classes.
 */
package com.lanlara.visual_creative_tab_editor.client.editor;

public interface ShadowlessTextInput {
    void visualCreativeTabEditor$disableTextShadow();
}
