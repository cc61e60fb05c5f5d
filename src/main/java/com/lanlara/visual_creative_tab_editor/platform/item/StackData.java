/*
 * Offers item-stack comparisons that treat two stacks as equal when their item and data components
 * match, ignoring count. The helpers let callers test, hash, collect or key stacks consistently.
 */
package com.lanlara.visual_creative_tab_editor.platform.item;

import java.util.Set;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackLinkedSet;

public final class StackData {
    private StackData() {
    }

    public static boolean same(ItemStack left, ItemStack right) {
        return ItemStack.isSameItemSameComponents(left, right);
    }

    public static Set<ItemStack> set() {
        return ItemStackLinkedSet.createTypeAndComponentsSet();
    }

    public static int hash(ItemStack stack) {
        // Combines the item and component hashes with the usual 31 multiplier. Count is left out,
        // so stacks that differ only in count hash alike, matching same().
        return 31 * stack.getItem().hashCode() + stack.getComponents().hashCode();
    }

    public static Key key(ItemStack stack) {
        return new Key(stack.getItem(), stack.getComponents());
    }

    /**
     * Record equality compares the item and the component map, so two stacks that differ only in
     * count produce equal keys.
     */
    public record Key(Item item, DataComponentMap data) {
    }
}
