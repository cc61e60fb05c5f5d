/*
 * Splits one tab's items into named groups plus an ungrouped list, keeping each item, identified
 * by ItemKey, in at most one place. Every edit strips the affected keys from all groups and the
 * ungrouped list, drops groups left empty because a group cannot be empty, and builds a new
 * instance whose constructor rechecks the rules. remove, detach and assign are the building
 * blocks; dissolve and replaceItems are composed from them.
 */
package com.lanlara.visual_creative_tab_editor.data.itemgroup;

import com.lanlara.visual_creative_tab_editor.platform.item.StackData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import net.minecraft.world.item.ItemStack;

/**
 * Immutable split of one tab's items into named groups and ungrouped items.
 * Every item belongs to at most one group or to the ungrouped items.
 */
public record CreativeItemGrouping(List<CreativeItemGroup> groups, List<ItemStack> ungrouped) {
    public static final CreativeItemGrouping EMPTY = new CreativeItemGrouping(List.of(), List.of());

    /**
     * Groups are checked before the ungrouped list, so a key in both reports the ungrouped
     * message, and a member repeated inside one group reports the multiple-groups message; the
     * reference total is a long.
     */
    public CreativeItemGrouping {
        groups = List.copyOf(groups);
        ungrouped = copyStacks(ungrouped);
        Set<String> ids = new HashSet<>();
        Set<ItemKey> assigned = new HashSet<>();
        long references = ungrouped.size();
        for (CreativeItemGroup group : groups) {
            if (!ids.add(group.id())) throw new IllegalArgumentException("Duplicate item group id: " + group.id());
            references += group.itemCount();
            for (ItemStack item : group.items()) {
                if (!assigned.add(new ItemKey(item))) throw new IllegalArgumentException("An item cannot belong to multiple groups");
            }
        }
        for (ItemStack item : ungrouped) {
            if (!assigned.add(new ItemKey(item))) throw new IllegalArgumentException("Duplicate or grouped item in ungrouped items");
        }
        if (groups.size() > 262144 || references > 262144L) {
            throw new IllegalArgumentException("Item grouping exceeds the per-tab item limit");
        }
    }

    @Override public List<ItemStack> ungrouped() { return copyStacks(ungrouped); }

    public boolean isEmpty() { return groups.isEmpty() && ungrouped.isEmpty(); }

    public int referencedItemCount() {
        return ungrouped.size() + groups.stream().mapToInt(CreativeItemGroup::itemCount).sum();
    }

    /**
     * Puts the given group in place of the one with the same id, or appends it, and strips its
     * items from other groups and the ungrouped list. Old members missing from the new group are
     * dropped, not ungrouped. For g1[A,B], g2[C], ungrouped [D], assigning g2[B,D] gives g1[A],
     * g2[B,D], ungrouped [].
     */
    public CreativeItemGrouping assign(CreativeItemGroup assigned) {
        Set<ItemKey> moved = keys(assigned.items());
        List<CreativeItemGroup> result = new ArrayList<>();
        boolean replaced = false;
        for (CreativeItemGroup group : groups) {
            if (group.id().equals(assigned.id())) {
                result.add(assigned);
                replaced = true;
                continue;
            }
            List<ItemStack> retained = without(group.items(), moved);
            if (!retained.isEmpty()) result.add(new CreativeItemGroup(group.id(), group.title(), group.icon(), retained));
        }
        if (!replaced) result.add(assigned);
        return new CreativeItemGrouping(result, without(ungrouped, moved));
    }

    /** Takes the items out of their groups and appends them to the ungrouped items. */
    public CreativeItemGrouping detach(Collection<ItemStack> items) {
        // Items already ungrouped are removed first and re-added at the end, and a key repeated in
        // items is added once.
        CreativeItemGrouping retained = remove(items);
        List<ItemStack> ungroupedItems = new ArrayList<>(retained.ungrouped);
        Set<ItemKey> existing = keys(ungroupedItems);
        for (ItemStack item : items) {
            if (existing.add(new ItemKey(item))) ungroupedItems.add(item);
        }
        return new CreativeItemGrouping(retained.groups, ungroupedItems);
    }

    /** Dissolves the group with the given id, moving its members and the given items to the ungrouped items. */
    public CreativeItemGrouping dissolve(String id, Collection<ItemStack> effectiveItems) {
        // Effective items come first, then the group's members not among them, so the group
        // empties completely and remove drops it; an unknown id detaches only the effective items.
        List<ItemStack> detached = new ArrayList<>(effectiveItems);
        for (CreativeItemGroup group : groups) {
            if (group.id().equals(id)) {
                Set<ItemKey> present = keys(detached);
                for (ItemStack item : group.items()) {
                    if (present.add(new ItemKey(item))) detached.add(item);
                }
            }
        }
        return detach(detached);
    }

    /**
     * Filters by key, keeping order, and drops any group it leaves empty.
     */
    public CreativeItemGrouping remove(Collection<ItemStack> items) {
        Set<ItemKey> removed = keys(items);
        List<CreativeItemGroup> result = new ArrayList<>();
        for (CreativeItemGroup group : groups) {
            List<ItemStack> retained = without(group.items(), removed);
            if (!retained.isEmpty()) result.add(new CreativeItemGroup(group.id(), group.title(), group.icon(), retained));
        }
        return new CreativeItemGrouping(result, without(ungrouped, removed));
    }

    /**
     * Removes the previous items and adds the replacement where the first of them
     * was: to the same group, or to the ungrouped items.
     */
    public CreativeItemGrouping replaceItems(List<ItemStack> previous, ItemStack replacement) {
        if (previous.isEmpty()) return this;
        // The owner is found before removal because removal can drop the group. For g1[A,B,C] with
        // previous [B] and replacement E, g1 keeps [A,C] and gets [A,C,E]. If every member was
        // replaced, the group is rebuilt with its old id, title and icon after the other groups.
        ItemKey anchor = new ItemKey(previous.get(0));
        CreativeItemGroup owner = groups.stream()
                .filter(group -> keys(group.items()).contains(anchor))
                .findFirst()
                .orElse(null);
        CreativeItemGrouping retained = remove(previous);
        if (owner != null) {
            List<ItemStack> members = new ArrayList<>(retained.groups.stream()
                    .filter(group -> group.id().equals(owner.id()))
                    .findFirst()
                    .map(CreativeItemGroup::items)
                    .orElse(List.of()));
            if (!keys(members).contains(new ItemKey(replacement))) members.add(replacement);
            return retained.assign(new CreativeItemGroup(owner.id(), owner.title(), owner.icon(), members));
        }
        // An ungrouped anchor sends the replacement to the end of the ungrouped list; an anchor in
        // neither place means only removal.
        return keys(ungrouped).contains(anchor) ? retained.detach(List.of(replacement)) : retained;
    }

    public boolean sameContents(CreativeItemGrouping other) {
        // Groups and ungrouped items must match position by position.
        if (groups.size() != other.groups.size() || !sameStacks(ungrouped, other.ungrouped)) return false;
        for (int i = 0; i < groups.size(); i++) {
            if (!groups.get(i).sameContents(other.groups.get(i))) return false;
        }
        return true;
    }

    /**
     * Duplicate stacks collapse to one key.
     */
    public static Set<ItemKey> keys(Collection<ItemStack> stacks) {
        Set<ItemKey> keys = new HashSet<>();
        for (ItemStack stack : stacks) keys.add(new ItemKey(stack));
        return keys;
    }

    private static List<ItemStack> without(List<ItemStack> items, Set<ItemKey> excluded) {
        return items.stream().filter(item -> !excluded.contains(new ItemKey(item))).toList();
    }

    /**
     * Shared with CreativeItemGroup; checks the size before copying, rejects null or empty stacks,
     * sets each count to one and returns an unmodifiable list.
     */
    static List<ItemStack> copyStacks(List<ItemStack> stacks) {
        if (stacks.size() > 262144) {
            throw new IllegalArgumentException("Too many item group members");
        }
        return stacks.stream().map(stack -> {
            if (Objects.requireNonNull(stack, "stack").isEmpty()) {
                throw new IllegalArgumentException("Item group members cannot be empty");
            }
            return stack.copyWithCount(1);
        }).toList();
    }

    static boolean sameStacks(List<ItemStack> first, List<ItemStack> second) {
        if (first.size() != second.size()) return false;
        for (int i = 0; i < first.size(); i++) {
            if (!new ItemKey(first.get(i)).equals(new ItemKey(second.get(i)))) return false;
        }
        return true;
    }

    /** Identifies a stack by its item and data, ignoring its count. */
    public static final class ItemKey {
        /**
         * Copied at count one so equality ignores count and later changes to the caller's stack
         * cannot alter a key held in a set.
         */
        private final ItemStack stack;

        public ItemKey(ItemStack stack) {
            this.stack = Objects.requireNonNull(stack).copyWithCount(1);
        }

        @Override public boolean equals(Object other) {
            // StackData.same and StackData.hash must agree on equal stacks for keys to work in
            // hash sets.
            return other instanceof ItemKey key && StackData.same(stack, key.stack);
        }

        @Override public int hashCode() { return StackData.hash(stack); }
    }
}
