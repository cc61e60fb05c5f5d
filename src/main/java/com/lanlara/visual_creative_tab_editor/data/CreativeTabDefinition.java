package com.lanlara.visual_creative_tab_editor.data;

import com.lanlara.visual_creative_tab_editor.data.category.CreativeTabCategories;
import com.lanlara.visual_creative_tab_editor.data.itemgroup.CreativeItemGrouping;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * One creative tab as a data pack defines it. Items keep their order; an empty stack is a slot that
 * a reserved row keeps free.
 */
public record CreativeTabDefinition(List<ItemStack> items, CreativeTabLayout layout,
                                    CreativeTabCategories categories, CreativeItemGrouping grouping) {
    public CreativeTabDefinition {
        items = items.stream().map(ItemStack::copy).toList();
    }

    @Override
    public List<ItemStack> items() {
        return items.stream().map(ItemStack::copy).toList();
    }

    public CreativeTabDefinition withCategories(CreativeTabCategories categories) {
        return new CreativeTabDefinition(items, layout, categories, grouping);
    }

    public CreativeTabDefinition withLayout(CreativeTabLayout layout) {
        return new CreativeTabDefinition(items, layout, categories, grouping);
    }
}
