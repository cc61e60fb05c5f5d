/*
 * Holds the mod id string as a constant; the class cannot be instantiated.
 */
package com.lanlara.visual_creative_tab_editor;

public final class BuildInfo {
    public static final String MOD_ID = "visual_creative_tab_editor";

    private BuildInfo() {
    }
}
