/*
 * Declares one accessor through which an implementer exposes its list of Forge creative-tab screen
 * pages.
 */
package com.lanlara.visual_creative_tab_editor.client;

import java.util.List;

import net.minecraftforge.client.gui.CreativeTabsScreenPage;

public interface ForgeCreativeTabPagesView {

    List<CreativeTabsScreenPage> visualCreativeTabEditor$pages();
}
