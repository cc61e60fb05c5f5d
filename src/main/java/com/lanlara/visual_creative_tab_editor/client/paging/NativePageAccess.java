/*
 * Adapts the NeoForge creative inventory screen's own page model to the CreativeTabPaging.Access
 * interface. Callers of that interface can list the pages, read and set the current page, get each
 * page's visible and default tabs, and refresh the screen layout.
 */
package com.lanlara.visual_creative_tab_editor.client.paging;

import com.lanlara.visual_creative_tab_editor.client.platform.NativeScreenLifecycle;

import java.util.List;

import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.client.gui.CreativeTabsScreenPage;

public final class NativePageAccess implements CreativeTabPaging.Access<CreativeTabsScreenPage> {
    /**
     * A single shared instance is enough because the class keeps no fields.
     */
    public static final NativePageAccess INSTANCE = new NativePageAccess();

    private NativePageAccess() {
    }

    @Override
    public List<CreativeTabsScreenPage> pages(CreativeModeInventoryScreen screen) { return screen.pages; }
    @Override
    public CreativeTabsScreenPage current(CreativeModeInventoryScreen screen) { return screen.getCurrentPage(); }
    @Override
    public void select(CreativeModeInventoryScreen screen, CreativeTabsScreenPage page) { screen.setCurrentPage(page); }
    @Override
    public List<CreativeModeTab> visible(CreativeTabsScreenPage page) { return page.getVisibleTabs(); }
    @Override
    public CreativeModeTab defaultTab(CreativeTabsScreenPage page) { return page.getDefaultTab(); }
    @Override
    public void resize(CreativeModeInventoryScreen screen) { NativeScreenLifecycle.refresh(screen); }
}
