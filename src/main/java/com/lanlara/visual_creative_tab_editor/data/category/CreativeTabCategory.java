/*
 * A validated, immutable category: the constructor checks the id, title length, icon and item
 * list, and stores defensive copies with every stack reduced to a count of one. Accessors hand out
 * fresh copies, so callers can change what they get without touching the record.
 */
package com.lanlara.visual_creative_tab_editor.data.category;

import com.lanlara.visual_creative_tab_editor.data.itemgroup.CreativeItemGrouping;

import java.util.List;
import java.util.Objects;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** One named category of items within a creative tab. */
public record CreativeTabCategory(String id, Component title, ItemStack icon, List<ItemStack> items) {
    public CreativeTabCategory {
        // Ids are at most 256 characters drawn only from lowercase letters, digits and _ . / : -,
        // and null fails here.
        if (id == null || id.length() > 256 || !id.matches("[a-z0-9_./:-]+")) {
            throw new IllegalArgumentException("Invalid creative category id: " + id);
        }
        title = Objects.requireNonNull(title, "title").copy();
        if (title.getString().length() > 32768) {
            throw new IllegalArgumentException("Creative category title exceeds the text limit");
        }
        icon = Objects.requireNonNull(icon, "icon").copyWithCount(1);
        if (icon.isEmpty()) throw new IllegalArgumentException("Creative category icon cannot be empty");
        // The size is checked before copying, so an oversized list fails without being copied.
        if (items.size() > 262144) {
            throw new IllegalArgumentException("Too many creative category members");
        }
        items = copyItems(items);
        // Keys collapse stacks with the same item and data, so a smaller key set means a duplicate
        // member.
        if (CreativeItemGrouping.keys(items).size() != items.size()) {
            throw new IllegalArgumentException("Duplicate creative category member");
        }
    }

    @Override public Component title() { return title.copy(); }
    @Override public ItemStack icon() { return icon.copy(); }
    @Override public List<ItemStack> items() { return copyItems(items); }
    public int itemCount() { return items.size(); }

    public boolean sameContents(CreativeTabCategory other) {
        // The icon is compared with ItemStack.matches, but members by ItemKey in order, so count
        // is ignored for them.
        if (!id.equals(other.id) || !title.equals(other.title) || !ItemStack.matches(icon, other.icon)
                || items.size() != other.items.size()) {
            return false;
        }
        for (int i = 0; i < items.size(); i++) {
            if (!new CreativeItemGrouping.ItemKey(items.get(i)).equals(new CreativeItemGrouping.ItemKey(other.items.get(i)))) {
                return false;
            }
        }
        return true;
    }

    private static List<ItemStack> copyItems(List<ItemStack> items) {
        return items.stream().map(item -> {
            if (Objects.requireNonNull(item, "item").isEmpty()) {
                throw new IllegalArgumentException("Creative category members cannot be empty");
            }
            return item.copyWithCount(1);
        }).toList();
    }
}
