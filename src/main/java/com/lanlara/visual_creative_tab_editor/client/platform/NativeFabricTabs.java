/*
 * Static helpers over creative tabs: they read and set the page a tab is placed on through
 * Fabric's tab implementation, expose the shared common tab collection, and look up vanilla tabs
 * and their ids by registry key.
 */
package com.lanlara.visual_creative_tab_editor.client.platform;

import java.util.Collection;

import net.fabricmc.fabric.impl.client.creativetab.FabricCreativeGuiComponents;
import net.fabricmc.fabric.impl.creativetab.FabricCreativeModeTabImpl;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;

public final class NativeFabricTabs {
    private NativeFabricTabs() {}
    public static Collection<CreativeModeTab> commonTabs() { return FabricCreativeGuiComponents.COMMON_TABS; }
    public static int tabsPerPage() { return 10; }
    /**
     * Casting to Fabric's tab implementation throws ClassCastException for any other tab class.
     */
    public static void setPage(CreativeModeTab tab, int page) { ((FabricCreativeModeTabImpl) tab).fabric_setPage(page); }
    public static int page(CreativeModeTab tab) { return ((FabricCreativeModeTabImpl) tab).fabric_getPage(); }
    public static CreativeModeTab vanillaTab(ResourceKey<CreativeModeTab> key) { return BuiltInRegistries.CREATIVE_MODE_TAB.getValueOrThrow(key); }
    public static String identifier(ResourceKey<CreativeModeTab> key) { return key.identifier().toString(); }
}
