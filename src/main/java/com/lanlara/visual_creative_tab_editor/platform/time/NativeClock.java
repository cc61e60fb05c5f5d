/*
 * Exposes the game's millisecond clock as a plain long for timing.
 */
package com.lanlara.visual_creative_tab_editor.platform.time;

import net.minecraft.util.Util;

public final class NativeClock {
    private NativeClock() {
    }

    public static long millis() {
        return Util.getMillis();
    }
}
