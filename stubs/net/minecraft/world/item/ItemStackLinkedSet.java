// Stand-in for the game's ItemStackLinkedSet: an insertion-ordered set of stacks keyed by item and components.
package net.minecraft.world.item;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ItemStackLinkedSet {
    public static Set<ItemStack> createTypeAndComponentsSet() {
        return new AbstractSet<>() {
            private final Map<List<Object>, ItemStack> stacks = new LinkedHashMap<>();

            @Override public boolean add(ItemStack stack) { return stacks.putIfAbsent(key(stack), stack) == null; }
            @Override public boolean contains(Object o) { return o instanceof ItemStack stack && stacks.containsKey(key(stack)); }
            @Override public boolean remove(Object o) { return o instanceof ItemStack stack && stacks.remove(key(stack)) != null; }
            @Override public Iterator<ItemStack> iterator() { return stacks.values().iterator(); }
            @Override public int size() { return stacks.size(); }
        };
    }

    private static List<Object> key(ItemStack stack) { return List.of(stack.getItem(), stack.getComponents()); }
}
