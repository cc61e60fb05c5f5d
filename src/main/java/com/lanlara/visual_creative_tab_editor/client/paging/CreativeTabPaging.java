/*
 * Connects a caller's page model to the creative inventory screen through
 * CreativeTabClientPlatform hooks for visible tabs, revealing a tab by switching pages, page state
 * and navigation, and restoring the page after a resize. The Access adapter supplies pages, the
 * current page and tab lists, and each hook reads them fresh from the screen. Reading page state
 * can itself select a page and a tab when the current page has gone missing.
 */
package com.lanlara.visual_creative_tab_editor.client.paging;

import com.lanlara.visual_creative_tab_editor.client.CreativeTabClientPlatform;

import java.util.List;

import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.world.item.CreativeModeTab;

public final class CreativeTabPaging {
    private CreativeTabPaging() {
    }

    public static <P> void install(Access<P> access) {
        CreativeTabClientPlatform.preserveNativeTabPositions();
        CreativeTabClientPlatform.installVisibleTabsProvider(screen ->
                access.visible(access.current(screen)));
        // Selects the first page whose visible tabs contain the tab and reports true, or reports
        // false when no page holds it.
        CreativeTabClientPlatform.installTabRevealer((screen, tab) ->
                access.pages(screen).stream()
                        .filter(page -> access.visible(page).contains(tab))
                        .findFirst()
                        .map(page -> {
                            access.select(screen, page);
                            return true;
                        })
                        .orElse(false));
        CreativeTabClientPlatform.installPageNavigator(new CreativeTabClientPlatform.PageNavigator() {
            @Override
            public CreativeTabClientPlatform.PageState state(CreativeModeInventoryScreen screen) {
                List<P> pages = access.pages(screen);
                if (pages.isEmpty()) {
                    // With no pages, reports a single page at index 0.
                    return new CreativeTabClientPlatform.PageState(0, 1);
                }
                int current = pages.indexOf(access.current(screen));
                // When the current page is not in the list, fall back to the first page showing
                // the selected tab, or else the first page. If the selected tab is still not
                // shown, select that page's first tab.
                if (current < 0) {
                    CreativeModeTab selected = CreativeModeInventoryScreen.selectedTab;
                    P repaired = pages.stream()
                            .filter(page -> access.visible(page).contains(selected))
                            .findFirst()
                            .orElse(pages.get(0));
                    access.select(screen, repaired);
                    List<CreativeModeTab> visible = access.visible(repaired);
                    if (!visible.isEmpty() && !visible.contains(selected)) {
                        screen.selectTab(visible.get(0));
                    }
                    current = pages.indexOf(repaired);
                }
                return new CreativeTabClientPlatform.PageState(current, pages.size());
            }

            @Override
            public boolean switchTo(CreativeModeInventoryScreen screen, int targetIndex) {
                List<P> pages = access.pages(screen);
                if (targetIndex < 0 || targetIndex >= pages.size()) {
                    return false;
                }
                P page = pages.get(targetIndex);
                access.select(screen, page);
                CreativeModeTab selected = CreativeModeInventoryScreen.selectedTab;
                List<CreativeModeTab> visible = access.visible(page);
                // Keeps the selected tab if the new page shows it, and otherwise switches to the
                // page's default tab.
                if (!visible.isEmpty() && !visible.contains(selected)) {
                    screen.selectTab(access.defaultTab(page));
                }
                // Success means the screen now reports this exact page instance.
                return access.current(screen) == page;
            }
        });
        CreativeTabClientPlatform.installScreenRefresher(screen -> {
            // The page index is captured before resize, which may rebuild the pages, and then
            // clamped. For example, index 3 becomes 1 when only 2 pages remain, and a missing
            // current page counts as 0.
            int pageIndex = Math.max(0, access.pages(screen).indexOf(access.current(screen)));
            access.resize(screen);
            List<P> pages = access.pages(screen);
            if (!pages.isEmpty()) {
                access.select(screen, pages.get(Math.min(pageIndex, pages.size() - 1)));
            }
        });
    }

    public interface Access<P> {
        List<P> pages(CreativeModeInventoryScreen screen);

        P current(CreativeModeInventoryScreen screen);

        void select(CreativeModeInventoryScreen screen, P page);

        List<CreativeModeTab> visible(P page);

        CreativeModeTab defaultTab(P page);

        void resize(CreativeModeInventoryScreen screen);
    }
}
