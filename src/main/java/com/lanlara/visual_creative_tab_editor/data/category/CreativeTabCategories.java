/*
 * Holds one creative tab's ordered, immutable list of categories; every edit returns a new
 * instance built through the constructor, so the limits of at most 512 categories, unique ids and
 * at most 262144 item references hold after each change. Categories are found by id, and items
 * match by CreativeItemGrouping.ItemKey, ignoring count.
 */
package com.lanlara.visual_creative_tab_editor.data.category;

import com.lanlara.visual_creative_tab_editor.data.itemgroup.CreativeItemGrouping;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.world.item.ItemStack;

/** Complete, immutable category definition owned by one creative tab. */
public record CreativeTabCategories(List<CreativeTabCategory> entries) {
    public static final CreativeTabCategories EMPTY = new CreativeTabCategories(List.of());

    /**
     * The reference total is a long so that summing up to 512 large categories cannot overflow
     * before the check.
     */
    public CreativeTabCategories {
        entries = List.copyOf(entries);
        if (entries.size() > 512) {
            throw new IllegalArgumentException("Too many categories in one creative tab");
        }
        Set<String> ids = new HashSet<>();
        long references = 0;
        for (CreativeTabCategory category : entries) {
            if (!ids.add(category.id())) throw new IllegalArgumentException("Duplicate category id: " + category.id());
            references += category.itemCount();
        }
        if (references > 262144L) {
            throw new IllegalArgumentException("Creative category references exceed the per-tab limit");
        }
    }

    public boolean isEmpty() { return entries.isEmpty(); }

    public int referencedItemCount() {
        return entries.stream().mapToInt(CreativeTabCategory::itemCount).sum();
    }

    public CreativeTabCategory require(String id) {
        return entries.stream()
                .filter(category -> category.id().equals(id))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown creative category: " + id));
    }

    /**
     * Replaces the category with the same id at its position, or appends a new id at the end.
     */
    public CreativeTabCategories put(CreativeTabCategory category) {
        List<CreativeTabCategory> result = new ArrayList<>(entries);
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).id().equals(category.id())) {
                result.set(i, category);
                return new CreativeTabCategories(result);
            }
        }
        result.add(category);
        return new CreativeTabCategories(result);
    }

    /**
     * An unknown id returns an unchanged copy.
     */
    public CreativeTabCategories remove(String id) {
        return new CreativeTabCategories(entries.stream()
                .filter(category -> !category.id().equals(id))
                .toList());
    }

    /**
     * An unknown id throws from require, and the target is clamped to the list. For [a,b,c],
     * moving a by +1 removes it to give [b,c] and reinserts at index 1: [b,a,c]; moving c by +1
     * clamps to index 2 and changes nothing.
     */
    public CreativeTabCategories move(String id, int direction) {
        List<CreativeTabCategory> result = new ArrayList<>(entries);
        int from = result.indexOf(require(id));
        int to = Math.max(0, Math.min(result.size() - 1, from + direction));
        result.add(to, result.remove(from));
        return new CreativeTabCategories(result);
    }

    /** In every category holding any of the previous items, swaps them for the replacement. */
    public CreativeTabCategories replaceItems(Collection<ItemStack> previous, ItemStack replacement) {
        // Removed stacks are matched by key, and the replacement is appended at the end of each
        // affected category rather than where the old items stood, and only if that category does
        // not already hold it; an empty replacement only removes. For [A,B,C] with previous [B]
        // and replacement D the result is [A,C,D].
        if (entries.isEmpty() || previous.isEmpty()) return this;
        Set<CreativeItemGrouping.ItemKey> removed = CreativeItemGrouping.keys(previous);
        List<CreativeTabCategory> result = new ArrayList<>();
        for (CreativeTabCategory category : entries) {
            List<ItemStack> items = category.items();
            List<ItemStack> retained = new ArrayList<>(items.stream()
                    .filter(item -> !removed.contains(new CreativeItemGrouping.ItemKey(item))).toList());
            if (retained.size() == items.size()) {
                result.add(category);
                continue;
            }
            if (!replacement.isEmpty() && !CreativeItemGrouping.keys(retained)
                    .contains(new CreativeItemGrouping.ItemKey(replacement))) {
                retained.add(replacement);
            }
            result.add(new CreativeTabCategory(category.id(), category.title(), category.icon(), retained));
        }
        return new CreativeTabCategories(result);
    }

    /**
     * Order-sensitive: the same categories in a different order do not match.
     */
    public boolean sameContents(CreativeTabCategories other) {
        if (entries.size() != other.entries.size()) return false;
        for (int i = 0; i < entries.size(); i++) {
            if (!entries.get(i).sameContents(other.entries.get(i))) return false;
        }
        return true;
    }
}
