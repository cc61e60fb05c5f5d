/*
 * Adds content operations to creative tabs, which callers reach by casting a CreativeModeTab to
 * this interface. Display and search contents are passed as separate collections.
 */
package com.lanlara.visual_creative_tab_editor.runtime;

import java.util.Collection;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public interface CreativeTabContents {
    void visualCreativeTabEditor$applyRegisteredContents(CreativeModeTab.ItemDisplayParameters parameters);
    void visualCreativeTabEditor$replaceContents(Collection<ItemStack> contents, Collection<ItemStack> searchContents);
}
