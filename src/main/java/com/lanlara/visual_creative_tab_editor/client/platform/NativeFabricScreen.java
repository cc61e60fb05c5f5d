/*
 * Static helpers that read and change the page shown by the creative inventory screen through
 * Fabric's paging interface. Each one casts the vanilla screen to
 * FabricCreativeModeInventoryScreen, so it works only on a screen implementing that interface; any
 * other screen throws ClassCastException.
 */
package com.lanlara.visual_creative_tab_editor.client.platform;

import java.util.List;

import net.fabricmc.fabric.api.client.creativetab.v1.FabricCreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.world.item.CreativeModeTab;

public final class NativeFabricScreen {
    private NativeFabricScreen() {}
    public static int current(CreativeModeInventoryScreen screen) { return ((FabricCreativeModeInventoryScreen) screen).getCurrentPage(); }
    public static int count(CreativeModeInventoryScreen screen) { return ((FabricCreativeModeInventoryScreen) screen).getPageCount(); }
    public static int page(CreativeModeInventoryScreen screen, CreativeModeTab tab) { return ((FabricCreativeModeInventoryScreen) screen).getPage(tab); }
    /**
     * Lists the tabs of whichever page is open now, found by asking current first.
     */
    public static List<CreativeModeTab> visible(CreativeModeInventoryScreen screen) { return ((FabricCreativeModeInventoryScreen) screen).getTabsOnPage(current(screen)); }
    public static boolean switchTo(CreativeModeInventoryScreen screen, int target) { return ((FabricCreativeModeInventoryScreen) screen).switchToPage(target); }
}
