/*
 * Wraps an existing item list so that each set, add, remove or clear still changes the wrapped
 * list and then runs a callback, letting the owner react to edits made through the creative menu.
 */
package com.lanlara.visual_creative_tab_editor.client.editor.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public final class CreativeMenuItemList extends NonNullList<ItemStack> {
    private final NonNullList<ItemStack> source;
    private final Runnable changed;

    public CreativeMenuItemList(NonNullList<ItemStack> source, Runnable changed) {
        super(source, null);
        this.source = source;
        this.changed = changed;
    }

    @Override
    public ItemStack set(int index, ItemStack stack) {
        ItemStack previous = super.set(index, stack);
        changed.run();
        return previous;
    }

    @Override
    public void add(int index, ItemStack stack) {
        super.add(index, stack);
        changed.run();
    }

    @Override
    public ItemStack remove(int index) {
        ItemStack previous = super.remove(index);
        changed.run();
        return previous;
    }

    /**
     * Clears the wrapped list directly and then notifies once.
     */
    @Override
    public void clear() {
        source.clear();
        changed.run();
    }
}
