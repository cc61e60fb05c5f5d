/*
 * A validated, immutable named group for the item grouping: it applies the same id, title and icon
 * checks as a category, stores count-one copies, and requires at least one member. Duplicate
 * members are not rejected here; the enclosing CreativeItemGrouping constructor rejects them.
 */
package com.lanlara.visual_creative_tab_editor.data.itemgroup;

import java.util.List;
import java.util.Objects;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** A named, non-empty group of items with a title and an icon. */
public record CreativeItemGroup(String id, Component title, ItemStack icon, List<ItemStack> items) {
    public CreativeItemGroup {
        if (id == null || id.length() > 256 || !id.matches("[a-z0-9_./:-]+")) {
            throw new IllegalArgumentException("Invalid item group id: " + id);
        }
        title = Objects.requireNonNull(title, "title").copy();
        if (title.getString().length() > 32768) {
            throw new IllegalArgumentException("Item group title exceeds the text limit");
        }
        icon = Objects.requireNonNull(icon, "icon").copyWithCount(1);
        if (icon.isEmpty()) throw new IllegalArgumentException("Item group icon cannot be empty");
        // copyStacks enforces the 262144-member limit and rejects null or empty stacks.
        items = CreativeItemGrouping.copyStacks(items);
        if (items.isEmpty()) throw new IllegalArgumentException("An item group must contain at least one item");
    }

    @Override public Component title() { return title.copy(); }
    @Override public ItemStack icon() { return icon.copy(); }
    @Override public List<ItemStack> items() { return CreativeItemGrouping.copyStacks(items); }
    public int itemCount() { return items.size(); }

    /**
     * Compares members position by position through sameStacks, so the same items in another order
     * differ.
     */
    public boolean sameContents(CreativeItemGroup other) {
        return id.equals(other.id)
                && title.equals(other.title)
                && ItemStack.matches(icon, other.icon)
                && CreativeItemGrouping.sameStacks(items, other.items);
    }
}
