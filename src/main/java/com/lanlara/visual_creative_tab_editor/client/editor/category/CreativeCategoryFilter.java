/*
 * Decides which item stacks pass a category filter. setCategories builds an index from each item
 * key to the ids of every category that lists it. select replaces or toggles the chosen ids, and
 * includes checks a stack's ids against that selection. While the all flag is set, nothing is
 * filtered. Items found in no category are matched through the empty-string uncategorized id.
 */
package com.lanlara.visual_creative_tab_editor.client.editor.category;

import com.lanlara.visual_creative_tab_editor.data.category.CreativeTabCategories;
import com.lanlara.visual_creative_tab_editor.data.category.CreativeTabCategory;
import com.lanlara.visual_creative_tab_editor.data.itemgroup.CreativeItemGrouping;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.item.ItemStack;

public final class CreativeCategoryFilter {
    /**
     * Pseudo-id for items that belong to no category; it can be selected alongside real category
     * ids.
     */
    public static final String UNCATEGORIZED = "";

    private CreativeTabCategories categories = CreativeTabCategories.EMPTY;
    /**
     * Rebuilt from scratch on each accepted setCategories; an item listed by several categories
     * maps to all of their ids.
     */
    private final Map<CreativeItemGrouping.ItemKey, Set<String>> membership = new HashMap<>();
    private final Set<String> selected = new HashSet<>();
    /**
     * When true, the selection is empty and every item passes; each select call clears this flag
     * and showAll sets it again.
     */
    private boolean all = true;

    public boolean setCategories(CreativeTabCategories source) {
        // This is an identity check, so passing the same instance again skips the rebuild and
        // returns false.
        if (categories == source) {
            return false;
        }
        categories = source;
        membership.clear();
        Set<String> valid = new HashSet<>();
        valid.add(UNCATEGORIZED);
        for (CreativeTabCategory category : source.entries()) {
            valid.add(category.id());
            for (ItemStack item : category.items()) {
                membership.computeIfAbsent(new CreativeItemGrouping.ItemKey(item), ignored -> new HashSet<>()).add(category.id());
            }
        }
        // Ids of removed categories are dropped; if that empties a selection that had entries, the
        // filter falls back to showing all instead of matching nothing, e.g. selected {a} with a
        // deleted.
        boolean hadSelection = !selected.isEmpty();
        selected.retainAll(valid);
        if (hadSelection && selected.isEmpty()) {
            showAll();
        }
        if (source.isEmpty()) {
            showAll();
        }
        return true;
    }

    public CreativeTabCategories categories() {
        return categories;
    }

    public boolean active() {
        return !all && !categories.isEmpty();
    }

    public boolean allSelected() {
        return all;
    }

    public boolean selected(String id) {
        return all || selected.contains(id);
    }

    public void showAll() {
        all = true;
        selected.clear();
    }

    /**
     * Non-additive replaces the selection with id. Additive toggles id, but from the all state it
     * first selects every category plus uncategorized; with categories a and b, an additive select
     * of b leaves {a, ""}.
     */
    public void select(String id, boolean additive) {
        if (!id.equals(UNCATEGORIZED)) {
            // Only real ids go through categories.require; the uncategorized pseudo-id has no
            // entry to look up.
            categories.require(id);
        }
        if (!additive) {
            selected.clear();
            selected.add(id);
        } else {
            if (all) {
                categories.entries().forEach(category -> selected.add(category.id()));
                selected.add(UNCATEGORIZED);
            }
            if (!selected.remove(id)) {
                selected.add(id);
            }
        }
        all = false;
    }

    public boolean includes(ItemStack item) {
        if (!active()) {
            return true;
        }
        if (item.isEmpty()) {
            return false;
        }
        Set<String> ids = membership.get(new CreativeItemGrouping.ItemKey(item));
        if (ids == null) {
            // Items that no category lists pass only while uncategorized is selected.
            return selected.contains(UNCATEGORIZED);
        }
        return ids.stream().anyMatch(selected::contains);
    }
}
