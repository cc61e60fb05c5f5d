package com.lanlara.visual_creative_tab_editor.data;

/**
 * Where a tab is shown and what it draws behind its items. A null value falls back to the tab's
 * own.
 */
public record CreativeTabLayout(ResourceId background, Integer page) {
    public static final CreativeTabLayout NATIVE = new CreativeTabLayout(null, null);

    /** Fills each missing value from the fallback layout. */
    public CreativeTabLayout orElse(CreativeTabLayout fallback) {
        return new CreativeTabLayout(background != null ? background : fallback.background,
                page != null ? page : fallback.page);
    }
}
